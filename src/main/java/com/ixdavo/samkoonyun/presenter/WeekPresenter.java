/*
 * Shows the current day of the week, using text and colour chosen per day from the bean. A
 * one-second timer in init reads the day and posts it to the view's handler only when it differs
 * from the last day seen. refresh maps the day number to text and colour, and refreshLanguage
 * redraws the stored day in a new language.
 */
package com.ixdavo.samkoonyun.presenter;

import com.ixdavo.samkoonyun.control.WeekBean;
import com.ixdavo.samkoonyun.view.activity.OperateDeviceYun;
import com.ixdavo.samkoonyun.view.customview.CustomYunView;
import com.ixdavo.samkoonyun.view.fragment.YunFragment;

import java.util.Calendar;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 系统星期[基本控件]
 *
 */
public final class WeekPresenter extends BaseControlPresenter implements ILanguage {

    /**
     * 系统星期显示内容
     */
    private int day = -1;
    /**
     * 系统星期属性
     */
    private final WeekBean bean;
    /**
     * 定时执行线程
     */
    private ScheduledThreadPoolExecutor executor;

    /**
     * 构造方法
     *
     * @param bean 系统星期控件数据对象
     */
    public WeekPresenter(WeekBean bean) {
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
        if (view != null) {
            int result;
            // A null value shows day 0; values of 7 or more and non-numeric text are ignored.
            if (value == null) {
                result = 0;
            } else {
                try {
                    result = Integer.parseInt(value);
                    if (result >= 7) {
                        return;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return;
                }
            }
            view.setTextAndBackgroundColor(bean.getText(result), bean.isSame() ? 0 : OperateDeviceYun.languageID, bean.getColor(result), bean.getWidth(), bean.getHeight());
        }
    }

    @Override
    public void init() {
        super.init();
        CustomYunView view = getView();
        if (view != null) {
            executor = new ScheduledThreadPoolExecutor(1, Executors.defaultThreadFactory());
            executor.scheduleAtFixedRate(() -> {
                int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
                // Calendar days run from 1 (Sunday) to 7, and decrementing gives 0 to 6, so
                // Monday, 2, becomes 1. day starts at -1, so the first tick always posts.
                if (day != --dayOfWeek) {
                    day = dayOfWeek;
                    view.mHandler.obtainMessage(CustomYunView.REFRESH, 0, 0, String.valueOf(dayOfWeek)).sendToTarget();
                }
            }, 0, 1, TimeUnit.SECONDS);
        }
    }

    @Override
    public boolean isSame() {
        return bean.isSame();
    }

    @Override
    public void refreshLanguage() {
        CustomYunView view = getView();
        // Skips until the timer has stored a valid day.
        if (view != null && day >= 0 && day < 7) {
            view.mHandler.obtainMessage(CustomYunView.LANGUAGE, bean.getText(day)).sendToTarget();
        }
    }
}
