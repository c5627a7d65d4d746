/*
 * Binds the device_operate_history_data layout, under a LinearLayout root, to seven typed fields:
 * two TextViews, two LinearLayouts, a RelativeLayout, a PullToRefreshListView and a
 * CommonTitleBar. inflate always ends in bind, which locates children in a fixed order, with
 * endDate checked before startDate and titlebar checked last. bind either returns a fully filled
 * binding or throws for the first missing id.
 */
package com.ixdavo.samkoonyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixdavo.samkoonyun.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public final class DeviceOperateHistoryDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final LinearLayout historyDataType;

  @NonNull
  public final PullToRefreshListView lvMainList;

  /**
   * selectMode is a RelativeLayout while the other containers here are LinearLayouts; bind's
   * implicit casts fix these types, so a mismatch in the layout throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout selectMode;

  @NonNull
  public final LinearLayout selectTime;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final CommonTitleBar titlebar;

  private DeviceOperateHistoryDataBinding(@NonNull LinearLayout rootView,
      @NonNull TextView endDate, @NonNull LinearLayout historyDataType,
      @NonNull PullToRefreshListView lvMainList, @NonNull RelativeLayout selectMode,
      @NonNull LinearLayout selectTime, @NonNull TextView startDate,
      @NonNull CommonTitleBar titlebar) {
    this.rootView = rootView;
    this.endDate = endDate;
    this.historyDataType = historyDataType;
    this.lvMainList = lvMainList;
    this.selectMode = selectMode;
    this.selectTime = selectTime;
    this.startDate = startDate;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceOperateHistoryDataBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is detached and its XML layout params are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceOperateHistoryDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root for bind. If attachToParent is true
    // while parent is null, the call throws at addView.
    View root = inflater.inflate(R.layout.device_operate_history_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceOperateHistoryDataBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.endDate;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.history_data_type;
      LinearLayout historyDataType = ViewBindings.findChildViewById(rootView, id);
      if (historyDataType == null) {
        break missingId;
      }

      id = R.id.lv_main_list;
      PullToRefreshListView lvMainList = ViewBindings.findChildViewById(rootView, id);
      if (lvMainList == null) {
        break missingId;
      }

      id = R.id.select_mode;
      RelativeLayout selectMode = ViewBindings.findChildViewById(rootView, id);
      if (selectMode == null) {
        break missingId;
      }

      // These ids mix naming styles (selectTime, select_mode, startDate). Each must match the
      // layout's id exactly, or the lookup returns null.
      id = R.id.selectTime;
      LinearLayout selectTime = ViewBindings.findChildViewById(rootView, id);
      if (selectTime == null) {
        break missingId;
      }

      id = R.id.startDate;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.titlebar;
      CommonTitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout; otherwise this throws ClassCastException after
      // all seven lookups pass.
      return new DeviceOperateHistoryDataBinding((LinearLayout) rootView, endDate,
          historyDataType, lvMainList, selectMode, selectTime, startDate, titlebar);
    }
    // For example, if both dates are missing, the message names endDate rather than startDate,
    // since endDate is looked up first and the break stops any further lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
