/*
 * Shows fixed text on a coloured background and controls its visibility from a word or bit
 * address, or from the current user's show level. init applies the text once and refresh handles
 * address updates. refreshShowLevel handles permission changes, and refreshLanguage reposts the
 * text for a new language.
 */
package com.ixdavo.samkoonyun.presenter;

import com.ixdavo.samkoonyun.control.StaticTextBean;
import com.ixdavo.samkoonyun.info.ShowBean;
import com.ixdavo.samkoonyun.view.activity.OperateDeviceYun;
import com.ixdavo.samkoonyun.view.customview.CustomYunView;
import com.ixdavo.samkoonyun.view.fragment.YunFragment;

import java.math.BigDecimal;

/**
 * 静态文本[基本控件]
 *
 */
public final class StaticTextPresenter extends BaseControlPresenter implements IShow, ILanguage {

    /**
     * 静态文本属性
     */
    private final StaticTextBean bean;

    /**
     * 构造方法
     *
     * @param bean 静态文本控件数据对象
     */
    public StaticTextPresenter(StaticTextBean bean) {
        controlBean = bean;
        this.bean = bean;
    }

    @Override
    public void init() {
        super.init();
        CustomYunView view = getView();
        if (view != null) {
            if (bean.isMulti()) {
                view.setMultiLine();
            }
            // Language id 0 is used when the text is shared by all languages; otherwise the
            // current language is used.
            view.setTextAndBackgroundColor(bean.getText(), bean.isSame() ? 0 : OperateDeviceYun.languageID, bean.getColor(), bean.getWidth(), bean.getHeight());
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
        // The word show wins when both show addresses match; non-numeric values are printed and
        // ignored.
        if (wordShow != null && address == bean.getShowWordAddress()) {
            try {
                refreshWordShow(new BigDecimal(value), wordShow);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else if (address == bean.getShowBitAddress()) {
            // "1" counts as on and anything else as off; the argument is true when that equals the
            // bit's valid status.
            refreshShow("1".equals(value) == bean.getShowBitValidStatus());
        }
    }

    @Override
    public Byte getShowLevel() {
        return bean.getShowLevel();
    }

    @Override
    public void refreshShowLevel() {
        Byte showLevel = bean.getShowLevel();
        // With no show level set, visibility is left to the address checks.
        if (showLevel == null) {
            return;
        }
        refreshShow(YunFragment.checkPermission(showLevel));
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
