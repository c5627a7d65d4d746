/*
 * Shows the current system time as text, refreshed once a second. init sets the colours and font,
 * then starts a single-thread timer. The timer formats the date with the bean's format and posts
 * it to the view's handler; destroy stops that timer.
 */
package com.ixdavo.samkoonyun.presenter;

import com.ixdavo.samkoonyun.control.TimeBean;
import com.ixdavo.samkoonyun.view.customview.CustomYunView;
import com.ixdavo.samkoonyun.view.fragment.YunFragment;

import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 系统时间[基本控件]
 *
 */
public final class TimePresenter extends BaseControlPresenter {

    /**
     * 系统时间属性
     */
    private final TimeBean bean;
    /**
     * 定时执行线程
     */
    private ScheduledThreadPoolExecutor executor;

    /**
     * 构造方法
     *
     * @param bean 系统时间控件数据对象
     */
    public TimePresenter(TimeBean bean) {
        controlBean = bean;
        this.bean = bean;
    }

    @Override
    public void attachFragment(YunFragment fragment) {
        // Passes null to the base class in place of the fragment.
        super.attachFragment(null);
    }

    @Override
    public void destroy() {
        if (executor != null) {
            // Interrupts the timer; clearing the field makes a repeated destroy skip this step.
            executor.shutdownNow();
            executor = null;
        }
        super.destroy();
    }

    @Override
    public void refresh(int address, String value) {
        CustomYunView view = getView();
        if (view != null && value != null) {
            view.setText(value);
        }
    }

    @Override
    public void init() {
        super.init();
        CustomYunView view = getView();
        if (view != null) {
            view.setBackgroundColor(bean.getColor(), bean.getWidth(), bean.getHeight());
            view.initText(bean.getFontColor(), bean.getFontSize(), bean.getPosition());
            executor = new ScheduledThreadPoolExecutor(1, Executors.defaultThreadFactory());
            // The first tick runs immediately, then every second; the formatted text travels as
            // the message object.
            executor.scheduleAtFixedRate(() -> view.mHandler.obtainMessage(CustomYunView.REFRESH, 0, 0, bean.getFormat().format(new Date()))
                    .sendToTarget(), 0, 1, TimeUnit.SECONDS);
        }
    }
}
