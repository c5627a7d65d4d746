/*
 * Presenter for a bit button: it shows a 0 or 1 state read from the read address and writes 0 or 1
 * to the write address according to the configured function. init installs the touch behaviour:
 * invert, set off and set on go through actionTouch, while the two inching functions write during
 * a press, optionally after a delay on a scheduled executor, and write the opposite value on
 * release. refresh updates text, colour and picture, visibility and the advance state, and
 * refreshLanguage redraws the text for the last state.
 */
package com.ixdavo.samkoonyun.presenter;

import android.view.MotionEvent;

import com.ixdavo.samkoonyun.control.BitButtonBean;
import com.ixdavo.samkoonyun.info.ShowBean;
import com.ixdavo.samkoonyun.view.activity.OperateDeviceYun;
import com.ixdavo.samkoonyun.view.customview.CustomYunView;
import com.ixdavo.samkoonyun.view.fragment.YunFragment;

import java.math.BigDecimal;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BitButtonPresenter extends BaseAdvanceControlPresenter implements ILanguage {
    /**
     * Function codes compared with bean.getFunction(); the inching codes come from BitButtonBean.
     */
    private static final int INVERT = 1;
    private static final int SET_OFF = 3;
    private static final int SET_ON = 4;

    private final BitButtonBean bean;

    /**
     * Last 0 or 1 state shown; refreshLanguage uses it to pick the text.
     */
    private int status;

    public BitButtonPresenter(BitButtonBean bitButtonBean) {
        super(bitButtonBean);
        bean = bitButtonBean;
    }

    @Override
    public void init() {
        super.init();
        CustomYunView customView = getView();
        if (null != customView) {
            // Queues an initial REFRESH ahead of other messages for the read address, with "1" for
            // INCHING_OFF and "0" otherwise, matching the value each inching mode holds at rest.
            customView.mHandler.sendMessageAtFrontOfQueue(customView.mHandler.obtainMessage(CustomYunView.REFRESH,
                    bean.getReadAddress(), 0, bean.getFunction() == BitButtonBean.INCHING_OFF ? "1" : "0"));

            if (this.bean.isAdvanceShow()) {
                customView.setAdvanceShow(this.bean.getWidth(), this.bean.getHeight());
            }

            YunFragment fragment = getFragment();
            // Touch handling is installed only when a fragment is attached, since every write goes
            // through it.
            if (fragment != null) {
                switch (bean.getFunction()) {
                    case INVERT:
                        actionTouch(customView, fragment, bean.isTrigger(), () -> {
                            final int address = bean.getWriteAddress();
                            final String var = fragment.getValues(address);
                            // With no known value at the write address nothing is written; "0"
                            // becomes "1" and any other value becomes "0".
                            if (null != var) {
                                fragment.varSet(address, "0".equals(var) ? "1" : "0");
                                inform(fragment);
                            }
                        });
                        break;
                    case SET_OFF:
                        actionTouch(customView, fragment, bean.isTrigger(), this::actionOff);
                        break;
                    case SET_ON:
                        actionTouch(customView, fragment, bean.isTrigger(), this::actionOn);
                        break;
                    case BitButtonBean.INCHING_OFF:
                        customView.setOnTouchListener((v, event) -> {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    // While advanceState is false, a press opens the login dialog
                                    // and writes nothing.
                                    if (!advanceState) {
                                        changeUser(customView, fragment);
                                        return true;
                                    }

                                    final long time = bean.getPressTime();
                                    if (time == 0) {
                                        actionOff();
                                    } else {
                                        // A pressTime above 0 delays the write by that many
                                        // seconds on a single-thread executor; with 0 it writes at
                                        // once.
                                        executor = new ScheduledThreadPoolExecutor(1, Executors.defaultThreadFactory());
                                        executor.schedule(this::actionOff, time, TimeUnit.SECONDS);
                                    }
                                    break;
                                case MotionEvent.ACTION_UP:
                                case MotionEvent.ACTION_CANCEL:
                                    // Release or cancel calls closeTimer and writes "1" back; this
                                    // write does not call inform, unlike actionOff.
                                    closeTimer();
                                    fragment.varSet(bean.getWriteAddress(), "1");
                            }
                            // Every event is consumed, so the view receives the full gesture,
                            // including the release.
                            return true;
                        });
                        break;
                    case BitButtonBean.INCHING_ON:
                        customView.setOnTouchListener((v, event) -> {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    if (!advanceState) {
                                        changeUser(customView, fragment);
                                        return true;
                                    }

                                    final long time = bean.getPressTime();
                                    if (time == 0) {
                                        actionOn();
                                    } else {
                                        // Same as the inching-off case with the values reversed:
                                        // the press sets 1 and the release writes "0".
                                        executor = new ScheduledThreadPoolExecutor(1, Executors.defaultThreadFactory());
                                        executor.schedule(this::actionOn, time, TimeUnit.SECONDS);
                                    }
                                    break;
                                case MotionEvent.ACTION_UP:
                                case MotionEvent.ACTION_CANCEL:
                                    closeTimer();
                                    fragment.varSet(bean.getWriteAddress(), "0");
                            }
                            return true;
                        });
                }
            }
        }
    }

    /**
     * 复位
     */
    private void actionOff() {
        // May run on the executor thread, so the fragment is fetched again and nothing is written
        // if it is gone.
        YunFragment fragment = getFragment();
        if (fragment != null) {
            fragment.varSet(bean.getWriteAddress(), "0");
            inform(fragment);
        }
    }

    /**
     * 置位
     */
    private void actionOn() {
        YunFragment fragment = getFragment();
        if (fragment != null) {
            fragment.varSet(bean.getWriteAddress(), "1");
            inform(fragment);
        }
    }

    @Override
    public void refresh(int address, String value) {
        CustomYunView customView = getView();
        if (customView != null) {
            if (address == bean.getReadAddress()) {
                int dStatus;
                try {
                    // Null counts as 0, and values above 1 are ignored.
                    dStatus = value == null ? 0 : Integer.parseInt(value);
                    if (dStatus > 1) {
                        return;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return;
                }

                this.status = dStatus;
                // When isSame is true, language index 0 is used for every language; otherwise the
                // current languageID is used.
                customView.setTextAndBackground(bean.getText(dStatus), this.bean.isSame() ? 0 : OperateDeviceYun.languageID
                        , bean.getColor(dStatus), this.bean.getWidth(), bean.getHeight(), bean.getPictures(), dStatus);
            }

            // Visibility and advance handling need a non-null value, although the read-address
            // update above accepts null.
            if (null != value) {
                ShowBean.WordShow wordShow = this.bean.getWordShow();
                if (wordShow == null || address != this.bean.getShowWordAddress()) {
                    if (address == this.bean.getShowBitAddress()) {
                        refreshShow(("1".equals(value)) == this.bean.getShowBitValidStatus());
                    }
                } else {
                    try {
                        refreshWordShow(new BigDecimal(value), wordShow);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                if (address == this.bean.getAdvanceAddr()) {
                    // Access is enabled when ("1" equals value) matches the configured advance
                    // state.
                    refreshAdvance(("1".equals(value)) == this.bean.getAdvanceState());
                }
            }
        }
    }

    @Override
    public int[] getAddressId() {
        return this.bean.getAllId();
    }

    @Override
    public boolean isSame() {
        return this.bean.isSame();
    }

    @Override
    public void refreshLanguage() {
        // Resends the text for the last shown state, so a language change keeps the current on or
        // off label.
        CustomYunView customView = getView();
        if (customView != null) {
            customView.mHandler.obtainMessage(CustomYunView.LANGUAGE, bean.getText(status)).sendToTarget();
        }
    }
}
