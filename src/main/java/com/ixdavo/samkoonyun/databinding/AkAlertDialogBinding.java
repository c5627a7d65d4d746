/*
 * Inflates the ak_alert_dialog layout and exposes seven of its children: two Buttons, a CheckBox,
 * an EditText, two LinearLayouts and a plain View, together with the RelativeLayout root. Each
 * inflate overload calls bind. bind finds the children by id in declaration order, stops at the
 * first missing one and throws, so a constructed instance has all seven fields set.
 */
package com.ixdavo.samkoonyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavo.samkoonyun.R;

public final class AkAlertDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final CheckBox cbxPassword;

  @NonNull
  public final EditText commPassDialog;

  @NonNull
  public final LinearLayout commPassLayout;

  @NonNull
  public final LinearLayout layoutBottom;

  /**
   * Typed only as View, so whatever view class carries layout_line is accepted by the lookup.
   */
  @NonNull
  public final View layoutLine;

  private AkAlertDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull CheckBox cbxPassword, @NonNull EditText commPassDialog,
      @NonNull LinearLayout commPassLayout, @NonNull LinearLayout layoutBottom,
      @NonNull View layoutLine) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.cbxPassword = cbxPassword;
    this.commPassDialog = commPassDialog;
    this.commPassLayout = commPassLayout;
    this.layoutBottom = layoutBottom;
    this.layoutLine = layoutLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AkAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AkAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is done below. A true
    // attachToParent with a null parent makes parent.addView throw NullPointerException.
    View root = inflater.inflate(R.layout.ak_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AkAlertDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Seven lookups run in the fixed order below, and id is reassigned before each so that a break
    // reports the failing one. With btn_cancel and btn_ok found but cbx_password absent, the block
    // stops and the message names cbx_password; the remaining four views are never searched.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cbx_password;
      CheckBox cbxPassword = ViewBindings.findChildViewById(rootView, id);
      if (cbxPassword == null) {
        break missingId;
      }

      id = R.id.commPassDialog;
      EditText commPassDialog = ViewBindings.findChildViewById(rootView, id);
      if (commPassDialog == null) {
        break missingId;
      }

      id = R.id.commPassLayout;
      LinearLayout commPassLayout = ViewBindings.findChildViewById(rootView, id);
      if (commPassLayout == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_line;
      View layoutLine = ViewBindings.findChildViewById(rootView, id);
      if (layoutLine == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException. A child
      // whose class does not match its local's type would already have thrown at its own lookup
      // line.
      return new AkAlertDialogBinding((RelativeLayout) rootView, btnCancel, btnOk, cbxPassword,
          commPassDialog, commPassLayout, layoutBottom, layoutLine);
    }
    // getResourceName converts the saved id to package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
