/*
 * Drives a button with several numbered states. refresh maps the value at the read address to a
 * state index that picks colour, picture and text, and keeps it in status. The click action chosen
 * by the function code writes a value derived from that kept state to the write address, and input
 * offers a dialog for typing a state number, which is translated by status type before being
 * written. Visibility and advance state follow word-show, bit-show and advance addresses.
 */
package com.ixdavo.samkoonyun.presenter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.ixdavo.samkoonyun.R;
import com.ixdavo.samkoonyun.control.MultiStateButtonBean;
import com.ixdavo.samkoonyun.info.ShowBean;
import com.ixdavo.samkoonyun.view.activity.OperateDeviceYun;
import com.ixdavo.samkoonyun.view.customview.CustomYunView;
import com.ixdavo.samkoonyun.view.fragment.YunFragment;

import java.math.BigDecimal;

public final class MultiStateButtonPresenter extends BaseAdvanceControlPresenter
        implements ILanguage {

    /**
     * Function codes matched against bean.getFunction(); code 1 writes the bean's initial value,
     * and unknown codes bind no click.
     */
    private static final int INPUT = 0;
    private static final int PLUS = 2;
    private static final int MINUS = 3;
    private static final int PLUS_CYCLE = 4;
    private static final int MINUS_CYCLE = 5;
    private final MultiStateButtonBean bean;
    /**
     * Index of the last state read from the read address, starting at 0. The step actions compute
     * from it rather than from what they wrote, so clicks before the next refresh repeat the same
     * write.
     */
    private int status;

    public MultiStateButtonPresenter(MultiStateButtonBean bean) {
        super(bean);
        this.bean = bean;
    }

    @Override
    public void init() {
        super.init();
        CustomYunView view = getView();
        if (view != null) {
            // The button starts with the look of state 0.
            view.setBackground(bean.getColor(0), bean.getWidth(),
                    bean.getHeight(), bean.getPicture(0));
            // A message with code 2, the read address and "0" is placed ahead of anything already
            // queued on the view's handler.
            view.mHandler.sendMessageAtFrontOfQueue(view.mHandler.obtainMessage(
                    2, bean.getReadAddress(), 0, "0"));
            if (bean.isAdvanceShow()) {
                view.setAdvanceShow(bean.getWidth(), bean.getHeight());
            }
            YunFragment fragment = getFragment();
            if (fragment != null) {
                switch (bean.getFunction()) {
                    case INPUT:
                        actionClick(view, fragment);
                        break;
                    case 1:
                        // write the initial value
                        actionClick(view, fragment, () -> {
                            fragment.varSet(bean.getWriteAddress(), String.valueOf(bean.getInitValue()));
                            inform(fragment);
                        });
                        break;
                    case PLUS:
                        actionClick(view, fragment, () -> {
                            // Plus stops at the last state; with 4 states and status 3 nothing is
                            // written.
                            if (status < bean.getSize() - 1) {
                                fragment.varSet(bean.getWriteAddress(), String.valueOf(status + 1));
                                inform(fragment);
                            }
                        });
                        break;
                    case MINUS:
                        actionClick(view, fragment, () -> {
                            // Minus stops at state 0 and writes nothing there.
                            if (status > 0) {
                                fragment.varSet(bean.getWriteAddress(), String.valueOf(status - 1));
                                inform(fragment);
                            }
                        });
                        break;
                    case PLUS_CYCLE:
                        actionClick(view, fragment, () -> {
                            // Wraps forward; with 4 states, status 3 writes 0.
                            fragment.varSet(bean.getWriteAddress(), String.valueOf((status + 1) % bean.getSize()));
                            inform(fragment);
                        });
                        break;
                    case MINUS_CYCLE:
                        actionClick(view, fragment, () -> {
                            // Wraps backward; with 4 states, status 0 writes 3, and any other
                            // status writes status - 1.
                            fragment.varSet(bean.getWriteAddress(), String.valueOf((status >= 1 ? status : bean.getSize()) - 1));
                            inform(fragment);
                        });
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public void input() {
        CustomYunView view = getView();
        if (view != null) {
            YunFragment fragment = getFragment();
            if (fragment != null) {
                final Dialog dialog = new AlertDialog.Builder(view.getContext()).create();
                View pageView = LayoutInflater.from(view.getContext()).inflate(R.layout.dialog_choosepage, null);
                EditText page = pageView.findViewById(R.id.choosePage_editText);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                // Only digits are offered, but the text is still parsed and checked on confirm.
                page.setInputType(InputType.TYPE_CLASS_NUMBER);
                ViewGroup parent = (ViewGroup) pageView.getParent();
                if (parent != null) {
                    parent.removeAllViews();
                }
                Window win = dialog.getWindow();
                if (win != null) {
                    win.setContentView(pageView);
                    // allow the soft keyboard for the input field
                    win.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                }
                pageView.findViewById(R.id.choosePage_cancel).setOnClickListener(v -> dialog.dismiss());
                pageView.findViewById(R.id.choosePage_sure).setOnClickListener(v -> {
                    String str = page.getText().toString().trim();
                    try {
                        int num = Integer.parseInt(str);
                        // The typed index is checked against the state count before any
                        // translation.
                        if (num >= bean.getSize()) {
                            ToastUtils.showShort(R.string.errorInput);
                            return;
                        }
                        switch (bean.getStatusType()) {
                            case 2:
                                // Status type 2 writes a one-bit mask, for example input 3 becomes
                                // "8"; from 32 upward the typed number is written unchanged.
                                if (num < 32) {
                                    str = String.valueOf(1L << num);
                                }
                                break;
                            case 3:
                                // Status type 3 writes the user-defined value for that index; an
                                // index without one is rejected and the dialog stays open.
                                str = bean.getDefineValue(num);
                                if (str == null) {
                                    ToastUtils.showShort(R.string.errorInput);
                                    return;
                                }
                                break;
                            default:
                                break;
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        ToastUtils.showShort(R.string.errorInput);
                        return;
                    }
                    // The dialog closes only after the write has been handed to the fragment.
                    fragment.varSet(bean.getWriteAddress(), str);
                    dialog.dismiss();
                    inform(fragment);
                });
            }
        }
    }

    @Override
    public void refresh(int addr, String value) {
        CustomYunView view = getView();
        if (view != null) {
            if (value != null) {
                ShowBean.WordShow wordShow = bean.getWordShow();
                // The word-show address wins over the bit-show address when both match;
                // non-numeric values are logged and ignored.
                if (wordShow != null && addr == bean.getShowWordAddress()) {
                    try {
                        BigDecimal data = new BigDecimal(value);
                        refreshWordShow(data, wordShow);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else if (addr == bean.getShowBitAddress()) {
                    refreshShow("1".equals(value) == bean.getShowBitValidStatus());
                }
                if (addr == bean.getAdvanceAddr()) {
                    refreshAdvance("1".equals(value) == bean.getAdvanceState());
                }
            }
            // Handled even for a null value, which leaves ind at 0 and so shows state 0.
            if (addr == bean.getReadAddress()) {
                int ind = 0;
                if (value != null) {
                    long num;
                    try {
                        // A non-numeric value returns early, leaving status and the current look
                        // unchanged.
                        num = Long.parseLong(value);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        return;
                    }
                    switch (bean.getStatusType()) {
                        case 1:
                            // Status type 1 uses the value directly as the index.
                            ind = (int) num;
                            break;
                        case 2:
                            // Status type 2 converts the value with intToBit; a negative result
                            // clears the text and keeps the previous status.
                            num = intToBit(num);
                            if (num < 0) {
                                view.setText("");
                                return;
                            }
                            ind = (int) num;
                            break;
                        case 3:
                            // Status type 3 looks up the raw text among the defined states; no
                            // match gives a negative index and clears the text.
                            ind = bean.getDefineStatus(value);
                            if (ind < 0) {
                                view.setText("");
                                return;
                            }
                            break;
                        default:
                            // Any other status type leaves ind at 0 whatever the value is.
                            break;
                    }
                    // Out-of-range indexes clear the text but keep the previous status and
                    // background.
                    if (ind < 0 || ind >= bean.getSize()) {
                        view.setText("");
                        return;
                    }
                }
                // status is stored before redrawing, so later clicks and refreshLanguage use this
                // state.
                status = ind;
                view.setBackground(bean.getColor(ind), bean.getWidth(), bean.getHeight(),
                        bean.getPicture(ind));
                // Language index 0 is used when the text is marked as the same for all languages.
                view.setText(bean.getText(ind), bean.isSame() ? 0 : OperateDeviceYun.languageID);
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
            // Posts the text of the current state, so a language change keeps the state shown.
            view.mHandler.obtainMessage(CustomYunView.LANGUAGE, bean.getText(status)).sendToTarget();
        }
    }
}
