/*
 * Drives a function button: init draws its text and background and binds a click action chosen by
 * the bean's function code. Logout and language change pass their work to the base class's
 * actionClick and then call inform. login shows a user name and password dialog filled from the
 * activity's user list. refresh updates visibility and advance state from watched addresses, and
 * refreshLanguage posts the text again.
 */
package com.ixdavo.samkoonyun.presenter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.blankj.utilcode.util.ToastUtils;
import com.reginald.editspinner.EditSpinner;
import com.ixdavo.samkoonyun.R;
import com.ixdavo.samkoonyun.control.FunctionButtonBean;
import com.ixdavo.samkoonyun.info.ShowBean;
import com.ixdavo.samkoonyun.utils.SharePreferencesHelper;
import com.ixdavo.samkoonyun.view.activity.OperateDeviceYun;
import com.ixdavo.samkoonyun.view.customview.CustomYunView;
import com.ixdavo.samkoonyun.view.fragment.YunFragment;

import java.math.BigDecimal;

public final class FunctionButtonPresenter extends BaseAdvanceControlPresenter
        implements ILanguage {

    private final FunctionButtonBean bean;
    /**
     * Function codes matched against bean.getFunction(); any other code binds a click that only
     * shows a not-supported toast.
     */
    private static final int LOGIN = 13, LOGOUT = 14, LANGUAGE = 23;

    public FunctionButtonPresenter(FunctionButtonBean bean) {
        super(bean);
        this.bean = bean;
    }

    @Override
    public void init() {
        super.init();
        CustomYunView view = getView();
        if (view != null) {
            // When the bean marks the text as the same for all languages, language index 0 is used
            // instead of the current one.
            view.setTextAndBackground(bean.getText(), bean.isSame() ? 0 :
                            OperateDeviceYun.languageID, bean.getColor(), bean.getWidth(),
                    bean.getHeight(), bean.getPicture());
            if (bean.isAdvanceShow()) {
                view.setAdvanceShow(bean.getWidth(), bean.getHeight());
            }
            YunFragment fragment = getFragment();
            if (fragment != null) {
                // Click actions are bound only when a fragment is attached.
                switch (bean.getFunction()) {
                    case LOGIN:
                        // No action is passed for login here, unlike logout and language change.
                        actionClick(view, fragment);
                        break;
                    case LOGOUT:
                        actionClick(view, fragment, () -> {
                            fragment.logout();
                            inform(fragment);
                        });
                        break;
                    case LANGUAGE:
                        actionClick(view, fragment, () -> {
                            // The chosen language becomes the global one and is stored per device
                            // serial number, then the fragment redraws before inform runs.
                            OperateDeviceYun.languageID = bean.getLanguage();
                            SharePreferencesHelper.getSharePreferencesHelper().setDevLanguage(
                                    OperateDeviceYun.getSn(), OperateDeviceYun.languageID);
                            fragment.changeLanguage();
                            inform(fragment);
                        });
                        break;
                    default:
                        view.setOnClickListener(v -> {
                            ToastUtils.showLong(R.string.notSupport);
                            // changeUser is offered only while advanceState is false.
                            if (!advanceState) {
                                changeUser(view, fragment);
                            }
                        });
                        break;
                }
            }
        }
    }

    public void login() {
        CustomYunView view = getView();
        if (view != null) {
            YunFragment fragment = getFragment();
            if (fragment != null) {
                ((OperateDeviceYun) fragment.getActivity()).updateHmiUserSettingsRpl();
                final Dialog loginDialog = new AlertDialog.Builder(view.getContext()).create();
                View loginView = LayoutInflater.from(view.getContext()).inflate(R.layout.login_dialog, null);
                EditSpinner username = loginView.findViewById(R.id.username);
                EditText password = loginView.findViewById(R.id.password);
                ListAdapter adapter = new ArrayAdapter<>(fragment.getActivity(), android.R.layout.simple_spinner_dropdown_item,
                        ((OperateDeviceYun) fragment.getActivity()).hmiUserNameList());
                username.setAdapter(adapter);
                // The first user name is pre-filled; an empty list leaves the field blank.
                if (adapter.getCount() > 0) {
                    username.setText(adapter.getItem(0) + "");
                }
                password.setText("");
                loginDialog.setCanceledOnTouchOutside(false);
                // show() comes before setContentView because an AlertDialog builds its own layout
                // when first shown, which would otherwise replace the custom view.
                loginDialog.show();
                ViewGroup parent = (ViewGroup) loginView.getParent();
                if (parent != null) {
                    parent.removeAllViews();
                }
                Window win = loginDialog.getWindow();
                if (win != null) {
                    win.setContentView(loginView);
                    // allow the soft keyboard for the input fields
                    win.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                }
                loginView.findViewById(R.id.btn_cancel).setOnClickListener(v -> loginDialog.dismiss());
                loginView.findViewById(R.id.btn_ok).setOnClickListener(v -> {
                    // Trimmed credentials go to the fragment; on a failed login the dialog stays
                    // open for another try.
                    if (fragment.login(username.getText().toString().trim(), password.getText().toString().trim())) {
                        loginDialog.dismiss();
                        inform(fragment);
                    }
                });
            }
        }
    }

    @Override
    public void refresh(int addr, String value) {
        CustomYunView view = getView();
        if (view != null && value != null) {
            ShowBean.WordShow wordShow = bean.getWordShow();
            // The word-show address wins: if it equals the bit-show address, the bit branch is
            // skipped for that value. Non-numeric values are logged and ignored.
            if (wordShow != null && addr == bean.getShowWordAddress()) {
                try {
                    BigDecimal data = new BigDecimal(value);
                    refreshWordShow(data, wordShow);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else if (addr == bean.getShowBitAddress()) {
                // Shown when the bit state equals the configured valid status; for example "1"
                // with valid status false hides the control, and any value other than "1" counts
                // as 0.
                refreshShow("1".equals(value) == bean.getShowBitValidStatus());
            }
            // Checked separately from the show addresses, so one address can drive both visibility
            // and advance state.
            if (addr == bean.getAdvanceAddr()) {
                refreshAdvance("1".equals(value) == bean.getAdvanceState());
            }
        }
    }

    @Override
    public int[] getAddressId() {
        return bean.getAllId();
    }

    @Override
    public boolean isSame() {
        return bean.isSame();
    }

    @Override
    public void refreshLanguage() {
        CustomYunView view = getView();
        if (view != null) {
            // The bean's text is posted through the view's handler rather than set directly.
            view.mHandler.obtainMessage(CustomYunView.LANGUAGE, bean.getText()).sendToTarget();
        }
    }
}
