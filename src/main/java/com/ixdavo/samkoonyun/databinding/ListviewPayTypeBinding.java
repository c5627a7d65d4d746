/*
 * Binds the R.layout.listview_pay_type tree, with a RelativeLayout root, a Button, a LinearLayout
 * and three TextViews, to typed final fields. inflate inflates the layout, can attach it to a
 * parent, and passes the root to bind. bind resolves each child by id in a fixed order. It returns
 * a binding only when every child is present, and otherwise throws a NullPointerException that
 * names the first absent id.
 */
package com.ixdavo.samkoonyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavo.samkoonyun.R;

public final class ListviewPayTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPay;

  /**
   * Declared as a LinearLayout, although its id, lv_device_title, is the same name that
   * ListviewDevicesBinding looks up as a TextView. Each binding casts only the view found in its
   * own layout.
   */
  @NonNull
  public final LinearLayout lvDeviceTitle;

  @NonNull
  public final TextView txtDetail;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtPrice;

  /**
   * Private, so within this class only bind creates instances, and it passes it references already
   * checked for null.
   */
  private ListviewPayTypeBinding(@NonNull RelativeLayout rootView, @NonNull Button btnPay,
      @NonNull LinearLayout lvDeviceTitle, @NonNull TextView txtDetail, @NonNull TextView txtName,
      @NonNull TextView txtPrice) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.lvDeviceTitle = lvDeviceTitle;
    this.txtDetail = txtDetail;
    this.txtName = txtName;
    this.txtPrice = txtPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewPayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout params. When attachToParent is true, the view is added
    // afterwards, and parent must not be null.
    View root = inflater.inflate(R.layout.listview_pay_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewPayTypeBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so after a break it identifies the view that failed. For
    // example, a missing txtName leaves id at R.id.txtName, and txtPrice is not checked.
    missingId: {
      id = R.id.btnPay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.lv_device_title;
      LinearLayout lvDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (lvDeviceTitle == null) {
        break missingId;
      }

      id = R.id.txtDetail;
      TextView txtDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtDetail == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ListviewPayTypeBinding((RelativeLayout) rootView, btnPay, lvDeviceTitle, txtDetail,
          txtName, txtPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
