/*
 * Shows a string value read from one address as text in a CustomYunView, optionally passed through
 * changeEndian and masked with asterisks when the bean is a password field. init sets the
 * background and text style, then posts a REFRESH message for the display address so the first
 * value is requested. refresh receives (address, value) pairs and updates the text, the word-show
 * state or the bit-show state, depending on which configured address matches. getShowLevel and
 * refreshShowLevel drive visibility from the user's permission level.
 */
package com.ixdavo.samkoonyun.presenter;

import com.ixdavo.samkoonyun.control.ASCIIDisplayBean;
import com.ixdavo.samkoonyun.info.ShowBean;
import com.ixdavo.samkoonyun.view.customview.CustomYunView;
import com.ixdavo.samkoonyun.view.fragment.YunFragment;

import java.math.BigDecimal;
import java.util.Arrays;

/**
 * ASCII显示的控制器
 */
public final class ASCIIDisplayPresenter extends BaseControlPresenter implements IShow {
    private final ASCIIDisplayBean bean;

    /**
     * The same bean is kept as controlBean for the base class and as a typed field for the getters
     * used here.
     */
    public ASCIIDisplayPresenter(ASCIIDisplayBean bean) {
        this.controlBean = bean;
        this.bean = bean;
    }

    @Override
    public void attachFragment(YunFragment fragment) {
        // The given fragment is ignored and null is passed to the base class instead.
        super.attachFragment(null);
    }

    @Override
    public void init() {
        super.init();
        CustomYunView view = getView();
        if (view != null) {
            //设置背景
            view.setBackground(bean.getColor(), bean.getWidth(), bean.getHeight(), bean.getPicture());
            //初始化文字
            view.initText(bean.getFontColor(), bean.getFontSize(), bean.getPosition());
            // Posted at the front of the handler queue, with the display address as arg1 and an
            // empty string as obj, so the initial refresh for this address is handled before
            // messages already waiting.
            view.mHandler.sendMessageAtFrontOfQueue(view.mHandler.obtainMessage(CustomYunView.REFRESH, bean.getAddress(), 0, ""));
        }
    }

    @Override
    public int[] getAddressId() {
        return bean.getAllId();
    }

    @Override
    public void refresh(int address, String value) {
        CustomYunView view = getView();
        if (view != null) {
            if (address == bean.getAddress()) {//ASCII显示地址或值变化
                String text = value;
                // A null value becomes an empty string, so the view is cleared, and the password
                // mask below then produces no asterisks.
                if (text == null) text = "";
                if (bean.isLittleEndian()) {
                    text = changeEndian(text);
                }
                // Masking runs after the endian swap and keeps only the length, so "abc" is shown
                // as "***".
                if (bean.isPassword()) {
                    char[] chars = new char[text.length()];
                    Arrays.fill(chars, '*');
                    text = new String(chars);
                }
                view.setText(text);
            }
            // This is not an else branch, so an address that is both the display address and a
            // show address updates both; a null value skips the show checks.
            if (value != null) {
                ShowBean.WordShow wordShow = bean.getWordShow();
                if (wordShow != null && address == bean.getShowWordAddress()) {//字显示地址或值变化
                    try {
                        // A value that is not a decimal number throws NumberFormatException, which
                        // is printed and otherwise ignored.
                        refreshWordShow(new BigDecimal(value), wordShow);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else if (address == bean.getShowBitAddress()) {//位显示地址或值变化
                    // Visible when the bit matches the valid status: value "1" with valid status
                    // true gives true, and value "0" with valid status false also gives true.
                    refreshShow("1".equals(value) == bean.getShowBitValidStatus());
                }
            }
        }
    }

    @Override
    public Byte getShowLevel() {
        return bean.getShowLevel();
    }

    @Override
    public void refreshShowLevel() {
        Byte showLevel = bean.getShowLevel();
        // A null level means no permission check, so visibility is left unchanged.
        if (showLevel != null) {
            refreshShow(YunFragment.checkPermission(showLevel));
        }
    }
}
