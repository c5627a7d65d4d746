/*
 * Binds the activity_find_pwd layout, whose root is a RelativeLayout, to its phone, captcha,
 * password and confirmation inputs, two buttons, two layouts and a title bar. inflate builds the
 * views, and bind resolves each of the nine children in the order of its fields. bind returns a
 * binding only if every child exists. Otherwise it stops at the first missing one and throws a
 * NullPointerException carrying that id's resource name.
 */
package com.ixdavo.samkoonyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavo.samkoonyun.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * All nine child fields are required and are set once in the constructor.
 */
public final class ActivityFindPwdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRegGetPhoneCode;

  @NonNull
  public final EditText edtRegConfirmPwd;

  @NonNull
  public final EditText edtRegPassword;

  @NonNull
  public final EditText edtRegPhone;

  @NonNull
  public final EditText edtRegTelCaptcha;

  @NonNull
  public final LinearLayout layoutAccount;

  @NonNull
  public final Button modifyPwd;

  @NonNull
  public final LinearLayout tabRegPhone;

  @NonNull
  public final CommonTitleBar titlebar;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null.
   */
  private ActivityFindPwdBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnRegGetPhoneCode, @NonNull EditText edtRegConfirmPwd,
      @NonNull EditText edtRegPassword, @NonNull EditText edtRegPhone,
      @NonNull EditText edtRegTelCaptcha, @NonNull LinearLayout layoutAccount,
      @NonNull Button modifyPwd, @NonNull LinearLayout tabRegPhone,
      @NonNull CommonTitleBar titlebar) {
    this.rootView = rootView;
    this.btnRegGetPhoneCode = btnRegGetPhoneCode;
    this.edtRegConfirmPwd = edtRegConfirmPwd;
    this.edtRegPassword = edtRegPassword;
    this.edtRegPhone = edtRegPhone;
    this.edtRegTelCaptcha = edtRegTelCaptcha;
    this.layoutAccount = layoutAccount;
    this.modifyPwd = modifyPwd;
    this.tabRegPhone = tabRegPhone;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView after inflation, which throws if attachToParent is true
    // and parent is null.
    View root = inflater.inflate(R.layout.activity_find_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindPwdBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first and then searches, so a break leaves id pointing at the view that
    // was not found. Lookups run in a fixed order, so only the first missing view is reported even
    // when several are absent.
    missingId: {
      id = R.id.btn_reg_getPhoneCode;
      Button btnRegGetPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (btnRegGetPhoneCode == null) {
        break missingId;
      }

      id = R.id.edt_reg_confirmPwd;
      EditText edtRegConfirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (edtRegConfirmPwd == null) {
        break missingId;
      }

      id = R.id.edt_reg_password;
      EditText edtRegPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtRegPassword == null) {
        break missingId;
      }

      id = R.id.edt_reg_phone;
      EditText edtRegPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtRegPhone == null) {
        break missingId;
      }

      id = R.id.edt_reg_tel_captcha;
      EditText edtRegTelCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (edtRegTelCaptcha == null) {
        break missingId;
      }

      id = R.id.layoutAccount;
      LinearLayout layoutAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccount == null) {
        break missingId;
      }

      id = R.id.modify_pwd;
      Button modifyPwd = ViewBindings.findChildViewById(rootView, id);
      if (modifyPwd == null) {
        break missingId;
      }

      id = R.id.tab_reg_phone;
      LinearLayout tabRegPhone = ViewBindings.findChildViewById(rootView, id);
      if (tabRegPhone == null) {
        break missingId;
      }

      id = R.id.titlebar;
      CommonTitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout with another root type fails here with a
      // ClassCastException rather than the missing-view error.
      return new ActivityFindPwdBinding((RelativeLayout) rootView, btnRegGetPhoneCode,
          edtRegConfirmPwd, edtRegPassword, edtRegPhone, edtRegTelCaptcha, layoutAccount, modifyPwd,
          tabRegPhone, titlebar);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
