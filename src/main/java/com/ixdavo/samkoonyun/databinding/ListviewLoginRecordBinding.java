/*
 * Binds the R.layout.listview_login_record tree, with a LinearLayout root and four TextViews, to
 * typed final fields. inflate creates the tree, can attach it to a parent, and passes it to bind.
 * bind looks up loginTime, txtDeviceName, txtIpAddress and txtType in that order. It returns a
 * complete binding or throws a NullPointerException that names the first id not found.
 */
package com.ixdavo.samkoonyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavo.samkoonyun.R;

public final class ListviewLoginRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loginTime;

  @NonNull
  public final TextView txtDeviceName;

  @NonNull
  public final TextView txtIpAddress;

  @NonNull
  public final TextView txtType;

  /**
   * Private, so within this class only bind creates instances, and it passes views already checked
   * for null.
   */
  private ListviewLoginRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView loginTime,
      @NonNull TextView txtDeviceName, @NonNull TextView txtIpAddress, @NonNull TextView txtType) {
    this.rootView = rootView;
    this.loginTime = loginTime;
    this.txtDeviceName = txtDeviceName;
    this.txtIpAddress = txtIpAddress;
    this.txtType = txtType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewLoginRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewLoginRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params only. The view is added to the parent
    // separately, and only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.listview_login_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewLoginRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so when the block is left the exception names the exact
    // view that was missing. For example, a layout without txtIpAddress fails on the third lookup,
    // and txtType is never searched.
    missingId: {
      id = R.id.loginTime;
      TextView loginTime = ViewBindings.findChildViewById(rootView, id);
      if (loginTime == null) {
        break missingId;
      }

      id = R.id.txtDeviceName;
      TextView txtDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (txtDeviceName == null) {
        break missingId;
      }

      id = R.id.txtIpAddress;
      TextView txtIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtIpAddress == null) {
        break missingId;
      }

      id = R.id.txtType;
      TextView txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ListviewLoginRecordBinding((LinearLayout) rootView, loginTime, txtDeviceName,
          txtIpAddress, txtType);
    }
    // getResourceName turns the integer id back into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
