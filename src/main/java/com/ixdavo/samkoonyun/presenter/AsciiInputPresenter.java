/*
 * Shows a string read from one address and lets the user write a new string to a separate write
 * address through a dialog. init styles the view, posts REFRESH for the read address, optionally
 * sets up advance display and, when a fragment is attached, installs the base class's press
 * handling, whose default action posts an ACTION message. input builds the dialog, and on confirm
 * writes the text with fragment.varSet and then calls inform. refresh matches the incoming address
 * against the read, word-show, bit-show and advance addresses.
 */
package com.ixdavo.samkoonyun.presenter;

import android.app.AlertDialog;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.ixdavo.samkoonyun.R;
import com.ixdavo.samkoonyun.control.AsciiInputBean;
import com.ixdavo.samkoonyun.info.ShowBean;
import com.ixdavo.samkoonyun.view.customview.CustomYunView;
import com.ixdavo.samkoonyun.view.fragment.YunFragment;

import java.math.BigDecimal;
import java.util.Arrays;

public final class AsciiInputPresenter extends BaseAdvanceControlPresenter {
    private final AsciiInputBean bean;

    public AsciiInputPresenter(AsciiInputBean bean) {
        // The base constructor stores the bean as controlBean and reads its bit and word
        // notification beans.
        super(bean);
        this.bean = bean;
    }

    @Override
    public void init() {
        super.init();
        CustomYunView view = getView();
        if (view != null) {
            //背景
            view.setBackground(bean.getColor(), bean.getWidth(), bean.getHeight(), bean.getPicture());
            view.initText(bean.getFontColor(), bean.getFontSize(), bean.getPosition());
            view.mHandler.sendMessageAtFrontOfQueue(view.mHandler.obtainMessage(CustomYunView.REFRESH, bean.getReadAddress(), 0, ""));
            //高级显示
            if (bean.isAdvanceShow()) view.setAdvanceShow(bean.getWidth(), bean.getHeight());
            YunFragment fragment = getFragment();
            if (fragment != null) {
                // Press handling is installed only if a fragment exists when init runs; without
                // one, touches on this view are not handled here.
                actionClick(view, fragment);
            }
        }
    }

    public void input() {
        CustomYunView view = getView();
        if (view != null) {
            YunFragment fragment = getFragment();
            if (fragment != null) {
                //新建dialog
                final AlertDialog dialog = new AlertDialog.Builder(view.getContext()).create();
                // The layout is inflated with a null root and later given to the dialog window as
                // its content.
                View dialogView = LayoutInflater.from(view.getContext()).inflate(R.layout.dialog_choosepage, null);
                EditText editText = dialogView.findViewById(R.id.choosePage_editText);
                dialog.setCanceledOnTouchOutside(false);
                // The dialog is shown before its window content is replaced. Clearing
                // FLAG_ALT_FOCUSABLE_IM afterwards lets the EditText in an AlertDialog bring up
                // the soft keyboard.
                dialog.show();
                // A password bean hides the typed characters. Otherwise plain text input is used.
                editText.setInputType(bean.isPassword() ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT);
                ViewGroup parent = (ViewGroup) dialogView.getParent();
                // If the inflated view already has a parent, it is detached so that setContentView
                // can take it.
                if (parent != null) {
                    parent.removeAllViews();
                }
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setContentView(dialogView);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                }
                dialogView.findViewById(R.id.choosePage_cancel).setOnClickListener(v -> dialog.dismiss());
                dialogView.findViewById(R.id.choosePage_sure).setOnClickListener(v -> {
                    // The text is trimmed before the swap and the length check, so leading and
                    // trailing spaces are neither written nor counted.
                    String val = editText.getText().toString().trim();
                    if (bean.isWriteLittleEndian()) {
                        val = changeEndian(val);
                    }
                    // The length is checked after the endian swap. With a length of 4, "abcde"
                    // shows the lengthLimit text followed by 4, and the dialog stays open.
                    if (val.length() > bean.getLength()) {
                        ToastUtils.showShort(view.getResources().getString(R.string.lengthLimit) + bean.getLength());
                    } else {
                        fragment.varSet(bean.getWriteAddress(), val);
                        // Notifications are sent only after a successful write. The dialog closes
                        // only on this path or on cancel.
                        inform(fragment);
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    @Override
    public void refresh(int address, String value) {
        CustomYunView view = getView();
        if (view != null) {
            if (address == bean.getReadAddress()) {//读地址或值变化
                // Unlike the show checks, this branch is exclusive. When the address is the read
                // address, the word, bit and advance checks below are skipped.
                if (value == null) value = "";
                if (bean.isReadLittleEndian()) value = changeEndian(value);
                if (bean.isPassword()) {
                    char[] chars = new char[value.length()];
                    Arrays.fill(chars, '*');
                    value = new String(chars);
                }
                view.setText(value);
            } else if (value != null) {
                ShowBean.WordShow wordShow = bean.getWordShow();
                if (wordShow != null && address == bean.getShowWordAddress()) {//字显示地址或值变化
                    try {
                        refreshWordShow(new BigDecimal(value), wordShow);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else if (address == bean.getShowBitAddress()) {//位显示地址或值变化
                    refreshShow("1".equals(value) == bean.getShowBitValidStatus());
                }
                // This check is separate from the word and bit chain, so one address can update
                // both show state and advance state.
                if (address == bean.getAdvanceAddr()) {
                    // The advance state is unlocked when the bit equals getAdvanceState. This
                    // address-driven refresh passes no password requirement.
                    refreshAdvance("1".equals(value) == bean.getAdvanceState());
                }
            }
        }
    }

    @Override
    public int[] getAddressId() {
        return bean.getAllId();
    }
}
