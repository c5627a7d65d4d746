/*
 * Binds the R.layout.login_dialog tree, with a LinearLayout root, two Buttons, a nested
 * LinearLayout, an EditText and an EditSpinner, to typed final fields. inflate inflates the
 * layout, can attach it to a parent, and passes the root to bind. bind looks up all five children
 * by id in a fixed order. It returns a binding only when each one exists, and otherwise throws a
 * NullPointerException that names the first id not found.
 */
package com.ixdavo.samkoonyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.reginald.editspinner.EditSpinner;
import com.ixdavo.samkoonyun.R;

public final class LoginDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final EditText password;

  /**
   * Typed EditSpinner, so the view with id username must be an EditSpinner in the layout, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final EditSpinner username;

  /**
   * Private, so within this class only bind creates instances, and it passes views already checked
   * for null.
   */
  private LoginDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull LinearLayout layoutBottom, @NonNull EditText password,
      @NonNull EditSpinner username) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.layoutBottom = layoutBottom;
    this.password = password;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, since attachment is always false here. When
    // attachToParent is true, addView is called next and needs a non-null parent.
    View root = inflater.inflate(R.layout.login_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first, so after a break it names the failing view. For example, with no
    // password view, both buttons and layout_bottom resolve, the break leaves id at R.id.password,
    // and username is never searched.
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

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.username;
      EditSpinner username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LoginDialogBinding((LinearLayout) rootView, btnCancel, btnOk, layoutBottom,
          password, username);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
