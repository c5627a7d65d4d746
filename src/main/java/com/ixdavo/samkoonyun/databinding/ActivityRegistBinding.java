/*
 * Binds activity_regist and gathers eighteen child views: three buttons, a check box, seven
 * EditText fields, a RadioGroup with two RadioButtons, two LinearLayout panels, the title bar and
 * a TextView. Callers get a binding through inflate, which creates the tree and calls bind, or by
 * calling bind on an existing view. bind checks every ID in declaration order and throws
 * NullPointerException naming the first one not found, so all fields are non-null once a binding
 * exists. The binding holds only references to views and keeps no state of its own.
 */
package com.ixdavo.samkoonyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavo.samkoonyun.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public final class ActivityRegistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRegGetEmailCode;

  @NonNull
  public final Button btnRegGetPhoneCode;

  @NonNull
  public final Button btnRegist;

  @NonNull
  public final CheckBox cbxProtocol;

  @NonNull
  public final EditText edtRegAccount;

  @NonNull
  public final EditText edtRegConfirmPwd;

  @NonNull
  public final EditText edtRegEmail;

  @NonNull
  public final EditText edtRegEmailCaptcha;

  @NonNull
  public final EditText edtRegPhone;

  @NonNull
  public final EditText edtRegPwd;

  @NonNull
  public final EditText edtRegTelCaptcha;

  /**
   * Stored separately from rdoRegValidEmail and rdoRegValidPhone; each of the three is looked up
   * on its own beneath the root, not through one another.
   */
  @NonNull
  public final RadioGroup radioGroupRegValidType;

  @NonNull
  public final RadioButton rdoRegValidEmail;

  @NonNull
  public final RadioButton rdoRegValidPhone;

  @NonNull
  public final LinearLayout tabRegEmail;

  @NonNull
  public final LinearLayout tabRegPhone;

  @NonNull
  public final CommonTitleBar titlebar;

  @NonNull
  public final TextView txtProtocol;

  private ActivityRegistBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnRegGetEmailCode, @NonNull Button btnRegGetPhoneCode,
      @NonNull Button btnRegist, @NonNull CheckBox cbxProtocol, @NonNull EditText edtRegAccount,
      @NonNull EditText edtRegConfirmPwd, @NonNull EditText edtRegEmail,
      @NonNull EditText edtRegEmailCaptcha, @NonNull EditText edtRegPhone,
      @NonNull EditText edtRegPwd, @NonNull EditText edtRegTelCaptcha,
      @NonNull RadioGroup radioGroupRegValidType, @NonNull RadioButton rdoRegValidEmail,
      @NonNull RadioButton rdoRegValidPhone, @NonNull LinearLayout tabRegEmail,
      @NonNull LinearLayout tabRegPhone, @NonNull CommonTitleBar titlebar,
      @NonNull TextView txtProtocol) {
    this.rootView = rootView;
    this.btnRegGetEmailCode = btnRegGetEmailCode;
    this.btnRegGetPhoneCode = btnRegGetPhoneCode;
    this.btnRegist = btnRegist;
    this.cbxProtocol = cbxProtocol;
    this.edtRegAccount = edtRegAccount;
    this.edtRegConfirmPwd = edtRegConfirmPwd;
    this.edtRegEmail = edtRegEmail;
    this.edtRegEmailCaptcha = edtRegEmailCaptcha;
    this.edtRegPhone = edtRegPhone;
    this.edtRegPwd = edtRegPwd;
    this.edtRegTelCaptcha = edtRegTelCaptcha;
    this.radioGroupRegValidType = radioGroupRegValidType;
    this.rdoRegValidEmail = rdoRegValidEmail;
    this.rdoRegValidPhone = rdoRegValidPhone;
    this.tabRegEmail = tabRegEmail;
    this.tabRegPhone = tabRegPhone;
    this.titlebar = titlebar;
    this.txtProtocol = txtProtocol;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against a container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater reads layout params from parent without attaching; addView below attaches, and
    // it throws NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.activity_regist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so the exception after the block always names the view
    // whose lookup failed; if only edt_reg_pwd is absent, the first nine lookups succeed and the
    // tenth breaks out with id equal to R.id.edt_reg_pwd.
    missingId: {
      id = R.id.btn_reg_getEmailCode;
      Button btnRegGetEmailCode = ViewBindings.findChildViewById(rootView, id);
      if (btnRegGetEmailCode == null) {
        break missingId;
      }

      id = R.id.btn_reg_getPhoneCode;
      Button btnRegGetPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (btnRegGetPhoneCode == null) {
        break missingId;
      }

      id = R.id.btn_regist;
      Button btnRegist = ViewBindings.findChildViewById(rootView, id);
      if (btnRegist == null) {
        break missingId;
      }

      id = R.id.cbxProtocol;
      CheckBox cbxProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbxProtocol == null) {
        break missingId;
      }

      id = R.id.edt_reg_account;
      EditText edtRegAccount = ViewBindings.findChildViewById(rootView, id);
      if (edtRegAccount == null) {
        break missingId;
      }

      id = R.id.edt_reg_confirmPwd;
      EditText edtRegConfirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (edtRegConfirmPwd == null) {
        break missingId;
      }

      id = R.id.edt_reg_email;
      EditText edtRegEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtRegEmail == null) {
        break missingId;
      }

      id = R.id.edt_reg_email_captcha;
      EditText edtRegEmailCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (edtRegEmailCaptcha == null) {
        break missingId;
      }

      id = R.id.edt_reg_phone;
      EditText edtRegPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtRegPhone == null) {
        break missingId;
      }

      id = R.id.edt_reg_pwd;
      EditText edtRegPwd = ViewBindings.findChildViewById(rootView, id);
      if (edtRegPwd == null) {
        break missingId;
      }

      id = R.id.edt_reg_tel_captcha;
      EditText edtRegTelCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (edtRegTelCaptcha == null) {
        break missingId;
      }

      id = R.id.radioGroup_reg_validType;
      // The found view is cast to RadioGroup at this assignment, so a different widget type under
      // this ID throws ClassCastException rather than taking the missing-ID path.
      RadioGroup radioGroupRegValidType = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupRegValidType == null) {
        break missingId;
      }

      id = R.id.rdo_reg_valid_email;
      RadioButton rdoRegValidEmail = ViewBindings.findChildViewById(rootView, id);
      if (rdoRegValidEmail == null) {
        break missingId;
      }

      id = R.id.rdo_reg_valid_phone;
      RadioButton rdoRegValidPhone = ViewBindings.findChildViewById(rootView, id);
      if (rdoRegValidPhone == null) {
        break missingId;
      }

      id = R.id.tab_reg_email;
      LinearLayout tabRegEmail = ViewBindings.findChildViewById(rootView, id);
      if (tabRegEmail == null) {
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

      id = R.id.txtProtocol;
      TextView txtProtocol = ViewBindings.findChildViewById(rootView, id);
      if (txtProtocol == null) {
        break missingId;
      }

      // All eighteen lookups succeeded; the cast throws ClassCastException if the layout root is
      // not a RelativeLayout.
      return new ActivityRegistBinding((RelativeLayout) rootView, btnRegGetEmailCode,
          btnRegGetPhoneCode, btnRegist, cbxProtocol, edtRegAccount, edtRegConfirmPwd, edtRegEmail,
          edtRegEmailCaptcha, edtRegPhone, edtRegPwd, edtRegTelCaptcha, radioGroupRegValidType,
          rdoRegValidEmail, rdoRegValidPhone, tabRegEmail, tabRegPhone, titlebar, txtProtocol);
    }
    // Reached only by a break; getResourceName converts the numeric ID into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
