/*
 * Shows a fixed picture sized to the control, set once in init; address updates are ignored.
 */
package com.ixdavo.samkoonyun.presenter;

import com.ixdavo.samkoonyun.control.StaticPictureBean;
import com.ixdavo.samkoonyun.view.customview.CustomYunView;
import com.ixdavo.samkoonyun.view.fragment.YunFragment;

/**
 * 静态图片[基本控件]
 *
 */
public final class StaticPicturePresenter extends BaseControlPresenter {

    /**
     * 背景图属性
     */
    private final StaticPictureBean bean;

    /**
     * 构造方法
     *
     * @param bean 静态图片控件数据对象
     */
    public StaticPicturePresenter(StaticPictureBean bean) {
        controlBean = bean;
        this.bean = bean;
    }

    @Override
    public void refresh(int address, String value) {

    }

    @Override
    public void attachFragment(YunFragment fragment) {
        // The base class always receives null instead of the given fragment, so this presenter is
        // not bound to one.
        super.attachFragment(null);
    }

    @Override
    public void init() {
        super.init();
        CustomYunView view = getView();
        if (view != null) {
            view.setBackgroundImage(bean.getWidth(), bean.getHeight(), bean.getPicture());
        }
    }
}
