/*
 * Binds the device_operate_share layout, a RelativeLayout root with six children that have ids,
 * into one object whose fields are fixed at construction. The inflate overloads create the view
 * and pass it to bind. bind looks up the six ids in turn and throws on the first absent one, so
 * every field of a built instance is non-null.
 */
package com.ixdavo.samkoonyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavo.samkoonyun.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public final class DeviceOperateShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button admin;

  @NonNull
  public final ImageView imgDeviceQr;

  @NonNull
  public final TextView qrTitle;

  @NonNull
  public final CommonTitleBar titlebar;

  @NonNull
  public final Button user;

  @NonNull
  public final Button visitor;

  /**
   * Only bind calls this; admin, user and visitor share the Button type, so their positions in
   * that call must stay aligned with the fields.
   */
  private DeviceOperateShareBinding(@NonNull RelativeLayout rootView, @NonNull Button admin,
      @NonNull ImageView imgDeviceQr, @NonNull TextView qrTitle, @NonNull CommonTitleBar titlebar,
      @NonNull Button user, @NonNull Button visitor) {
    this.rootView = rootView;
    this.admin = admin;
    this.imgDeviceQr = imgDeviceQr;
    this.qrTitle = qrTitle;
    this.titlebar = titlebar;
    this.user = user;
    this.visitor = visitor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceOperateShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view with no parent layout params; the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceOperateShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding happens below when requested, and that
    // step needs a non-null parent.
    View root = inflater.inflate(R.layout.device_operate_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up admin, img_device_qr, qrTitle, titlebar, user and visitor in that order; if admin and
   * visitor are both absent, the message names admin, because the first miss ends the search.
   */
  @NonNull
  public static DeviceOperateShareBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.admin;
      Button admin = ViewBindings.findChildViewById(rootView, id);
      if (admin == null) {
        break missingId;
      }

      id = R.id.img_device_qr;
      ImageView imgDeviceQr = ViewBindings.findChildViewById(rootView, id);
      if (imgDeviceQr == null) {
        break missingId;
      }

      id = R.id.qrTitle;
      TextView qrTitle = ViewBindings.findChildViewById(rootView, id);
      if (qrTitle == null) {
        break missingId;
      }

      id = R.id.titlebar;
      CommonTitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.user;
      Button user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      id = R.id.visitor;
      Button visitor = ViewBindings.findChildViewById(rootView, id);
      if (visitor == null) {
        break missingId;
      }

      // Reached only after all six lookups return views; the cast throws ClassCastException if the
      // view passed in is not a RelativeLayout.
      return new DeviceOperateShareBinding((RelativeLayout) rootView, admin, imgDeviceQr, qrTitle,
          titlebar, user, visitor);
    }
    // The resource name has the form package:id/entry, such as com.ixdavo.samkoonyun:id/admin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
