/*
 * Shows a scene button whose press switches the logged-in user, notifies the fragment's data
 * callback with the button's index and then calls inform. init sets up the text, the background
 * and touch handling. refresh reacts to the show-word, show-bit and advance addresses.
 * refreshLanguage reposts the text when the language changes.
 */
package com.ixdavo.samkoonyun.presenter;

import com.ixdavo.samkoonyun.control.SceneButtonBean;
import com.ixdavo.samkoonyun.info.ShowBean;
import com.ixdavo.samkoonyun.view.activity.OperateDeviceYun;
import com.ixdavo.samkoonyun.view.customview.CustomYunView;
import com.ixdavo.samkoonyun.view.fragment.YunFragment;

import java.math.BigDecimal;

/**
 * 场景按钮[高级控件]
 *
 */
public final class SceneButtonPresenter extends BaseAdvanceControlPresenter implements ILanguage {

    /**
     * 场景按钮属性
     */
    private final SceneButtonBean bean;

    /**
     * 构造方法
     *
     * @param bean 场景按钮控件数据对象
     */
    public SceneButtonPresenter(SceneButtonBean bean) {
        super(bean);
        this.bean = bean;
    }

    @Override
    public void init() {
        super.init();
        CustomYunView view = getView();
        if (view != null) {
            // Language id 0 is used when the text is the same for every language; otherwise the
            // current language is used.
            view.setTextAndBackground(bean.getText(), bean.isSame() ? 0 : OperateDeviceYun.languageID, bean.getColor(), bean.getWidth(), bean.getHeight(), bean.getPicture());
            if (bean.isAdvanceShow()) {
                view.setAdvanceShow(bean.getWidth(), bean.getHeight());
            }
            YunFragment fragment = getFragment();
            if (fragment != null) {
                actionTouch(view, fragment, bean.isTrigger(), () -> {
                    // User index 0 logs out, 1 to 8 logs in that user, and any other value leaves
                    // the login state unchanged.
                    byte userIndex = bean.getUserIndex();
                    if (userIndex == 0) {
                        fragment.logout();
                    } else if (userIndex >= 1 && userIndex <= 8) {
                        fragment.login(userIndex);
                    }
                    if (fragment.onGetData != null) {
                        fragment.onGetData.onDataCallBack(bean.getIndex());
                    }
                    inform(fragment);
                });
            }
        }
    }

    @Override
    public int[] getAddressId() {
        return bean.getAllId();
    }

    @Override
    public void refresh(int address, String value) {
        if (getView() == null || value == null) {
            return;
        }
        ShowBean.WordShow wordShow = bean.getWordShow();
        // A word-show match takes precedence: if the word and bit show addresses are equal, only
        // the word check runs. A value that is not a number is printed and ignored.
        if (wordShow != null && address == bean.getShowWordAddress()) {
            try {
                refreshWordShow(new BigDecimal(value), wordShow);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else if (address == bean.getShowBitAddress()) {
            // "1" counts as on and any other text as off; the argument is true when that matches
            // the valid status, so "0" with valid status false gives true.
            refreshShow("1".equals(value) == bean.getShowBitValidStatus());
        }
        // Checked on its own, so one address update can drive both the show state and the advance
        // state.
        if (address == bean.getAdvanceAddr()) {
            refreshAdvance("1".equals(value) == bean.getAdvanceState());
        }
    }

    @Override
    public boolean isSame() {
        return bean.isSame();
    }

    @Override
    public void refreshLanguage() {
        CustomYunView view = getView();
        if (view != null) {
            view.mHandler.obtainMessage(CustomYunView.LANGUAGE, bean.getText()).sendToTarget();
        }
    }
}
