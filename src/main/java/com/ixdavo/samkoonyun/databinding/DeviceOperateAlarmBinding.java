/*
 * Binds the device_operate_alarm layout to seven typed fields: an ImageView, two TextViews, a
 * PullToRefreshListView, two LinearLayouts and a CommonTitleBar. Both inflate overloads end in
 * bind, the one place where views are found. bind resolves ids in the order written and throws on
 * the first missing one, so a caller never holds a partly filled binding. The root is cast to
 * LinearLayout, which the layout's top element must be.
 */
package com.ixdavo.samkoonyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixdavo.samkoonyun.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public final class DeviceOperateAlarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView customRdoIcon;

  @NonNull
  public final TextView customRdoText;

  @NonNull
  public final PullToRefreshListView lvMainList;

  /**
   * tab_main1 and tab_main2 are held as LinearLayouts, so changing either to another container
   * type in the layout breaks bind.
   */
  @NonNull
  public final LinearLayout tabMain1;

  @NonNull
  public final LinearLayout tabMain2;

  @NonNull
  public final TextView textAlarmNum;

  @NonNull
  public final CommonTitleBar titlebar;

  private DeviceOperateAlarmBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView customRdoIcon, @NonNull TextView customRdoText,
      @NonNull PullToRefreshListView lvMainList, @NonNull LinearLayout tabMain1,
      @NonNull LinearLayout tabMain2, @NonNull TextView textAlarmNum,
      @NonNull CommonTitleBar titlebar) {
    this.rootView = rootView;
    this.customRdoIcon = customRdoIcon;
    this.customRdoText = customRdoText;
    this.lvMainList = lvMainList;
    this.tabMain1 = tabMain1;
    this.tabMain2 = tabMain2;
    this.textAlarmNum = textAlarmNum;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceOperateAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and its XML layout params go unused.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceOperateAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself, which bind needs; parent, if given, only
    // shapes the layout params. If attachToParent is true while parent is null, the call fails at
    // addView.
    View root = inflater.inflate(R.layout.device_operate_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceOperateAlarmBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.custom_rdo_icon;
      ImageView customRdoIcon = ViewBindings.findChildViewById(rootView, id);
      if (customRdoIcon == null) {
        break missingId;
      }

      id = R.id.custom_rdo_text;
      TextView customRdoText = ViewBindings.findChildViewById(rootView, id);
      if (customRdoText == null) {
        break missingId;
      }

      id = R.id.lv_main_list;
      // The result is cast to PullToRefreshListView, so a plain ListView with the id lv_main_list
      // would throw ClassCastException here.
      PullToRefreshListView lvMainList = ViewBindings.findChildViewById(rootView, id);
      if (lvMainList == null) {
        break missingId;
      }

      id = R.id.tab_main1;
      LinearLayout tabMain1 = ViewBindings.findChildViewById(rootView, id);
      if (tabMain1 == null) {
        break missingId;
      }

      id = R.id.tab_main2;
      LinearLayout tabMain2 = ViewBindings.findChildViewById(rootView, id);
      if (tabMain2 == null) {
        break missingId;
      }

      id = R.id.text_alarm_num;
      TextView textAlarmNum = ViewBindings.findChildViewById(rootView, id);
      if (textAlarmNum == null) {
        break missingId;
      }

      id = R.id.titlebar;
      CommonTitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // This is reached only when all seven lookups returned non-null views.
      return new DeviceOperateAlarmBinding((LinearLayout) rootView, customRdoIcon, customRdoText,
          lvMainList, tabMain1, tabMain2, textAlarmNum, titlebar);
    }
    // For example, if custom_rdo_icon is found but custom_rdo_text is missing, id still holds
    // R.id.custom_rdo_text at the break. The message names that id, and nothing after it is looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
