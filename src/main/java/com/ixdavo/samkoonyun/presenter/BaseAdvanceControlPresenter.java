/*
 * Shared base for controls that run an action when pressed and can be locked by an advance
 * permission. The constructor keeps the bean and its bit and word notification beans. Subclasses
 * call actionClick or actionTouch from init to install a touch listener. That listener runs an
 * action immediately, after a held delay, or after a long enough press, or, while advanceState is
 * false, calls changeUser instead. setAdvanceState changes the lock from outside.
 * refreshAdvanceLevel and refreshAdvance post CLICK messages with the state and password flags to
 * the view handler, and inform forwards the notifications to the fragment after a write.
 */
package com.ixdavo.samkoonyun.presenter;

import android.view.MotionEvent;

import com.ixdavo.samkoonyun.control.BaseAdvanceControlBean;
import com.ixdavo.samkoonyun.info.NotificationBean;
import com.ixdavo.samkoonyun.view.customview.CustomYunView;
import com.ixdavo.samkoonyun.view.fragment.YunFragment;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * API: The Base Advance Control Presenter Class
 * <p>
 * 高级控件的基本控制器
 */
public abstract class BaseAdvanceControlPresenter extends BaseControlPresenter implements IShow {
    /**
     * 位通知
     */
    private final NotificationBean bitNotification;
    /**
     * 字通知
     */
    private final NotificationBean wordNotification;
    /**
     * 基本高级控件
     */
    private final BaseAdvanceControlBean advanceControlBean;
    /**
     * 按下时刻
     */
    private long downTime;
    /**
     * 按住计时
     */
    ScheduledThreadPoolExecutor executor;
    /**
     * 高级状态，是否解锁
     */
    boolean advanceState = true;

    /**
     * The notification beans are read once here and kept in final fields for inform.
     */
    BaseAdvanceControlPresenter(BaseAdvanceControlBean bean) {
        this.controlBean = bean;
        advanceControlBean = bean;
        bitNotification = advanceControlBean.getBitNotificationBean();
        wordNotification = advanceControlBean.getWordNotificationBean();
    }

    /**
     * 点击事件
     */
    void actionClick(CustomYunView view, YunFragment fragment, IClickAction action) {
        // setOnTouchListener replaces any earlier listener on the view. Returning true below
        // consumes every event, so the view's own click handling is not reached.
        view.setOnTouchListener((v, event) -> {
            // The press time, in seconds, is read on every event, so a changed bean value takes
            // effect on the next touch.
            long delayTime = advanceControlBean.getPressTime();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (advanceState) {
                        // A press time of 0 runs the action on ACTION_DOWN itself. Otherwise it
                        // runs on a single-thread timer after pressTime seconds, unless ACTION_UP
                        // or ACTION_CANCEL cancels it first.
                        if (delayTime == 0) {
                            action.action();
                        } else {
                            //开始计时
                            executor = new ScheduledThreadPoolExecutor(1, Executors.defaultThreadFactory());
                            // A scheduled action runs on the executor's own thread rather than the
                            // UI thread. The new executor replaces the field, and closeTimer on
                            // release cancels it.
                            executor.schedule(action::action, delayTime, TimeUnit.SECONDS);
                        }
                    } else {
                        // While locked, a press calls changeUser instead of the action, and
                        // release still goes through closeTimer.
                        changeUser(view, fragment);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    closeTimer();
                    break;
            }
            return true;
        });
    }

    void actionClick(CustomYunView view, YunFragment fragment) {
        // The default action only posts an empty ACTION message to the view's handler, so it can run
        // on the timer thread.
        actionClick(view, fragment, () -> view.mHandler.sendEmptyMessage(CustomYunView.ACTION));
    }

    /**
     * 触屏事件
     */
    void actionTouch(CustomYunView view, YunFragment fragment, boolean isTouchUp, IClickAction action) {
        view.setOnTouchListener((v, event) -> {
            int act = event.getAction();
            long delayTime = advanceControlBean.getPressTime();
            if (advanceState) {
                if (delayTime == 0) {
                    // isTouchUp chooses whether the action fires on release or on press when there
                    // is no delay.
                    if (isTouchUp) {
                        if (act == MotionEvent.ACTION_UP) {
                            action.action();
                        }
                    } else {
                        if (act == MotionEvent.ACTION_DOWN) {
                            action.action();
                        }
                    }
                } else {
                    if (isTouchUp) {
                        switch (act) {
                            case MotionEvent.ACTION_DOWN:
                                // In release mode, the press time is remembered. With a press time
                                // of 2, releasing after 2500 ms runs the action, while releasing
                                // after 1500 ms does not. ACTION_CANCEL is not handled in this
                                // mode.
                                downTime = System.currentTimeMillis();
                                break;
                            case MotionEvent.ACTION_UP:
                                if (System.currentTimeMillis() - downTime >= delayTime * 1000) {
                                    //触发事件
                                    action.action();
                                }
                                //重置时间
                                downTime = 0;
                                break;
                        }
                    } else {
                        switch (act) {
                            case MotionEvent.ACTION_DOWN:
                                //开始计时
                                executor = new ScheduledThreadPoolExecutor(1, Executors.defaultThreadFactory());
                                // In press mode with a delay, this works like actionClick: the
                                // action fires only if the finger is held for the full delay.
                                executor.schedule(action::action, delayTime, TimeUnit.SECONDS);
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                closeTimer();
                                break;
                        }
                    }
                }
            } else {
                if (act == MotionEvent.ACTION_DOWN) {
                    changeUser(view, fragment);
                }
            }
            return true;
        });
    }

    final void closeTimer() {
        //关闭计时
        if (null != executor) {
            // shutdownNow drops the pending delayed action. Setting the field to null makes
            // repeated calls do nothing.
            executor.shutdownNow();
            executor = null;
        }
    }

    /**
     * 发送通知
     */
    void inform(YunFragment fragment) {
        // Both notification beans are passed together; subclasses call this after writing a value.
        fragment.inform(bitNotification, wordNotification);
    }

    /**
     * 获取高级显示权限等级
     */
    public final Byte getAdvanceLevel() {
        return advanceControlBean.getAdvanceLevel();
    }

    /**
     * 设置高级状态
     */
    public final void setAdvanceState(boolean state) {
        this.advanceState = state;
    }

    /**
     * 是否执行了高级设置
     */
    public final boolean isAdvanceShow() {
        return advanceControlBean.isAdvanceShow();
    }

    /**
     * 刷新高级显示
     *
     * @param flag     高级状态
     * @param password 高级权限是否需要密码
     */
    private void refreshAdvance(boolean flag, boolean password) {
        CustomYunView view = getView();
        if (view != null) {
            // CLICK carries arg1 = 1 when unlocked or permitted, and arg2 = 1 when a password is
            // required.
            view.mHandler.obtainMessage(CustomYunView.CLICK, flag ? 1 : 0, password ? 1 : 0).sendToTarget();
        }
    }

    /**
     * 当权限等级变化时，刷新权限
     */
    public final void refreshAdvanceLevel() {
        Byte advanceLevel = advanceControlBean.getAdvanceLevel();
        if (advanceLevel != null) {
            // A null advance level leaves the state unchanged. Otherwise the permission check and
            // the bean's password flag are both sent.
            refreshAdvance(YunFragment.checkPermission(advanceLevel), advanceControlBean.needPassword());
        }
    }

    /**
     * 当地址刷新时，刷新权限
     */
    final void refreshAdvance(boolean flag) {
        // Address-driven updates never ask for a password.
        refreshAdvance(flag, false);
    }

    @Override
    public final Byte getShowLevel() {
        return advanceControlBean.getShowLevel();
    }

    @Override
    public final void refreshShowLevel() {
        Byte showLevel = advanceControlBean.getShowLevel();
        if (showLevel != null) {
            refreshShow(YunFragment.checkPermission(showLevel));
        }
    }

    /**
     * 触发事件的接口
     */
    @FunctionalInterface
    interface IClickAction {
        /**
         * Implementations may be called on the UI thread or on the timer's thread, depending on
         * the press delay.
         */
        void action();
    }
}
