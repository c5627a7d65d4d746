/*
 * Inflates the device_batch_operate_dialog layout and holds its RelativeLayout root plus five
 * ImageButtons. Both inflate overloads end in bind. bind looks up the ids delete, give,
 * img_operate_bt_close, pay and share in that order and throws NullPointerException naming the
 * first missing one. Thus a constructed instance has every button field set, and the fields then
 * stay fixed.
 */
package com.ixdavo.samkoonyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavo.samkoonyun.R;

public final class DeviceBatchOperateDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton delete;

  @NonNull
  public final ImageButton give;

  @NonNull
  public final ImageButton imgOperateBtClose;

  @NonNull
  public final ImageButton pay;

  @NonNull
  public final ImageButton share;

  private DeviceBatchOperateDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton delete, @NonNull ImageButton give,
      @NonNull ImageButton imgOperateBtClose, @NonNull ImageButton pay,
      @NonNull ImageButton share) {
    this.rootView = rootView;
    this.delete = delete;
    this.give = give;
    this.imgOperateBtClose = imgOperateBtClose;
    this.pay = pay;
    this.share = share;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceBatchOperateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceBatchOperateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for the root's layout params, and attaching happens below. With
    // attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.device_batch_operate_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceBatchOperateDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each of the five steps saves its id before searching. If give and pay are both missing, the
    // block stops at give after delete succeeds, so only give is named and pay is never searched.
    // Fixing one missing id can reveal the next on a later run.
    missingId: {
      id = R.id.delete;
      ImageButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.give;
      ImageButton give = ViewBindings.findChildViewById(rootView, id);
      if (give == null) {
        break missingId;
      }

      id = R.id.img_operate_bt_close;
      ImageButton imgOperateBtClose = ViewBindings.findChildViewById(rootView, id);
      if (imgOperateBtClose == null) {
        break missingId;
      }

      id = R.id.pay;
      ImageButton pay = ViewBindings.findChildViewById(rootView, id);
      if (pay == null) {
        break missingId;
      }

      id = R.id.share;
      ImageButton share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // All five arguments are ImageButtons, so their order must match the constructor exactly; a
      // swap compiles but attaches handlers to the wrong buttons wherever callers use these
      // fields.
      return new DeviceBatchOperateDialogBinding((RelativeLayout) rootView, delete, give,
          imgOperateBtClose, pay, share);
    }
    // getResourceName turns the saved id into package:id/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
