/*
 * Binds the device_operate_give layout, a RelativeLayout root with an ImageView img_device_qr and
 * a CommonTitleBar, to two typed fields. Inflating always goes through bind, which finds
 * img_device_qr first and titlebar second, and throws naming whichever is absent first.
 */
package com.ixdavo.samkoonyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavo.samkoonyun.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public final class DeviceOperateGiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgDeviceQr;

  @NonNull
  public final CommonTitleBar titlebar;

  private DeviceOperateGiveBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgDeviceQr, @NonNull CommonTitleBar titlebar) {
    this.rootView = rootView;
    this.imgDeviceQr = imgDeviceQr;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceOperateGiveBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent, so the view stays detached and the root's layout params are
    // ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceOperateGiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root rather than parent; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.device_operate_give, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceOperateGiveBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.img_device_qr;
      ImageView imgDeviceQr = ViewBindings.findChildViewById(rootView, id);
      if (imgDeviceQr == null) {
        break missingId;
      }

      id = R.id.titlebar;
      CommonTitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new DeviceOperateGiveBinding((RelativeLayout) rootView, imgDeviceQr, titlebar);
    }
    // If both views are missing, the message names img_device_qr, because the first failed lookup
    // ends the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
