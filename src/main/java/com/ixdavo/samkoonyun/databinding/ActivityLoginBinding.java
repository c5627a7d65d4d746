/*
 * Binds the activity_login layout to its login button, account and password inputs, two text links
 * and an optional top image. bind looks up each child in order and throws a NullPointerException
 * naming the first missing required id. The root is kept as a plain View, so unlike the other
 * bindings no cast can fail on the root type.
 */
package com.ixdavo.samkoonyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavo.samkoonyun.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The root is stored as View, not a concrete layout type, so getRoot returns View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText edtLoginAccount;

  @NonNull
  public final EditText edtLoginPwd;

  /**
   * The only nullable child; callers must null-check it.
   */
  @Nullable
  public final ImageView imgLoginTop;

  @NonNull
  public final TextView txtForgetPwd;

  @NonNull
  public final TextView txtNoAccount;

  private ActivityLoginBinding(@NonNull View rootView, @NonNull Button btnLogin,
      @NonNull EditText edtLoginAccount, @NonNull EditText edtLoginPwd,
      @Nullable ImageView imgLoginTop, @NonNull TextView txtForgetPwd,
      @NonNull TextView txtNoAccount) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.edtLoginAccount = edtLoginAccount;
    this.edtLoginPwd = edtLoginPwd;
    this.imgLoginTop = imgLoginTop;
    this.txtForgetPwd = txtForgetPwd;
    this.txtNoAccount = txtNoAccount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached and attachment happens by addView, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each required lookup so that a break reports the right view.
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.edt_loginAccount;
      EditText edtLoginAccount = ViewBindings.findChildViewById(rootView, id);
      if (edtLoginAccount == null) {
        break missingId;
      }

      id = R.id.edt_loginPwd;
      EditText edtLoginPwd = ViewBindings.findChildViewById(rootView, id);
      if (edtLoginPwd == null) {
        break missingId;
      }

      // The optional image is looked up without touching id, so a missing image neither breaks out
      // nor changes which id would be reported.
      ImageView imgLoginTop = ViewBindings.findChildViewById(rootView, R.id.img_login_top);

      id = R.id.txt_forgetPwd;
      TextView txtForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (txtForgetPwd == null) {
        break missingId;
      }

      id = R.id.txt_noAccount;
      TextView txtNoAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtNoAccount == null) {
        break missingId;
      }

      // Reached only when all five required views exist; the image may still be null here.
      return new ActivityLoginBinding(rootView, btnLogin, edtLoginAccount, edtLoginPwd, imgLoginTop,
          txtForgetPwd, txtNoAccount);
    }
    // Converts the first missing required id to its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
