/*
 * Binds activity_pay_check and exposes ten child views: a button, text fields, a check box, an
 * image, a row container and the title bar. inflate creates the tree and delegates to bind. bind
 * checks each ID in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that carries that ID's resource name. The constructor is private and only
 * bind calls it, so no binding can exist with a missing view.
 */
package com.ixdavo.samkoonyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavo.samkoonyun.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public final class ActivityPayCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView charge;

  @NonNull
  public final CheckBox checkbox1;

  @NonNull
  public final ImageView lvDeviceLeftImg;

  /**
   * Bound as a LinearLayout, not an image view, so code using it can only treat it as a container.
   */
  @NonNull
  public final LinearLayout lvDeviceRightImg1;

  @NonNull
  public final TextView lvDeviceSubtitle;

  @NonNull
  public final TextView lvDeviceTitle;

  @NonNull
  public final TextView serviceType;

  @NonNull
  public final CommonTitleBar titlebar;

  @NonNull
  public final TextView txtSn;

  private ActivityPayCheckBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull TextView charge, @NonNull CheckBox checkbox1, @NonNull ImageView lvDeviceLeftImg,
      @NonNull LinearLayout lvDeviceRightImg1, @NonNull TextView lvDeviceSubtitle,
      @NonNull TextView lvDeviceTitle, @NonNull TextView serviceType,
      @NonNull CommonTitleBar titlebar, @NonNull TextView txtSn) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.charge = charge;
    this.checkbox1 = checkbox1;
    this.lvDeviceLeftImg = lvDeviceLeftImg;
    this.lvDeviceRightImg1 = lvDeviceRightImg1;
    this.lvDeviceSubtitle = lvDeviceSubtitle;
    this.lvDeviceTitle = lvDeviceTitle;
    this.serviceType = serviceType;
    this.titlebar = titlebar;
    this.txtSn = txtSn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only takes layout params from parent; addView attaches when asked, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_pay_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayCheckBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order from btnOk to txtSn; if both charge and txtSn are missing,
    // only charge is reported, because the block is left at the first failure.
    missingId: {
      id = R.id.btnOk;
      // The result is cast to Button at this assignment, so a layout that declares btnOk as
      // another widget throws ClassCastException here instead of breaking out.
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.charge;
      TextView charge = ViewBindings.findChildViewById(rootView, id);
      if (charge == null) {
        break missingId;
      }

      id = R.id.checkbox1;
      CheckBox checkbox1 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox1 == null) {
        break missingId;
      }

      id = R.id.lv_device_leftImg;
      ImageView lvDeviceLeftImg = ViewBindings.findChildViewById(rootView, id);
      if (lvDeviceLeftImg == null) {
        break missingId;
      }

      id = R.id.lv_device_rightImg1;
      LinearLayout lvDeviceRightImg1 = ViewBindings.findChildViewById(rootView, id);
      if (lvDeviceRightImg1 == null) {
        break missingId;
      }

      id = R.id.lv_device_subtitle;
      TextView lvDeviceSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (lvDeviceSubtitle == null) {
        break missingId;
      }

      id = R.id.lv_device_title;
      TextView lvDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (lvDeviceTitle == null) {
        break missingId;
      }

      id = R.id.serviceType;
      TextView serviceType = ViewBindings.findChildViewById(rootView, id);
      if (serviceType == null) {
        break missingId;
      }

      id = R.id.titlebar;
      CommonTitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.txtSn;
      TextView txtSn = ViewBindings.findChildViewById(rootView, id);
      if (txtSn == null) {
        break missingId;
      }

      // All ten lookups succeeded; the root must be a LinearLayout for the cast to pass.
      return new ActivityPayCheckBinding((LinearLayout) rootView, btnOk, charge, checkbox1,
          lvDeviceLeftImg, lvDeviceRightImg1, lvDeviceSubtitle, lvDeviceTitle, serviceType, titlebar,
          txtSn);
    }
    // Runs only on the failure path; getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
