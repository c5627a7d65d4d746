/*
 * Shows the current date or time in a view, reformatting it once a second on a one-thread executor
 * and posting it to the view's handler only when the text changes. init sets up the view and
 * starts the timer, destroy stops it, and refresh lets an address value overwrite the text
 * directly.
 */
package com.ixdavo.samkoonyun.presenter;

import android.os.Build;

import com.ixdavo.samkoonyun.control.DateBean;
import com.ixdavo.samkoonyun.view.customview.CustomYunView;
import com.ixdavo.samkoonyun.view.fragment.YunFragment;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.chrono.HijrahDate;
import java.time.chrono.ThaiBuddhistDate;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class DatePresenter extends BaseControlPresenter {

    private final DateBean bean;
    private String date;
    private ScheduledThreadPoolExecutor executor;

    public DatePresenter(DateBean bean) {
        this.controlBean = bean;
        this.bean = bean;
    }

    @Override
    public void destroy() {
        // The timer thread is stopped and dropped before base cleanup, so no more ticks post to
        // the view.
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        super.destroy();
    }

    @Override
    public void attachFragment(YunFragment yunFragment) {
        // The given fragment is ignored and null is passed to the base class instead.
        super.attachFragment(null);
    }

    @Override
    public void init() {
        super.init();
        CustomYunView view = getView();
        if (view != null) {
            view.setBackgroundColor(bean.getColor(), bean.getWidth(), bean.getHeight());
            view.initText(bean.getFontColor(), bean.getFontSize(), bean.getPosition());
            // A new executor is made on every init with a view, and destroy is the only place it
            // is shut down.
            executor = new ScheduledThreadPoolExecutor(1, Executors.defaultThreadFactory());
            executor.scheduleAtFixedRate(() -> {
                String text;
                // The java.time classes need API 26, so older devices fall back to
                // SimpleDateFormat, which always uses the Gregorian calendar here.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat(bean.getFormat(), Locale.CHINA);
                    text = dateFormat.format(new Date());
                } else {
                    // Locale.CHINA fixes the names of months and days; the device language only
                    // picks the calendar system below.
                    DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern(bean.getFormat(), Locale.CHINA);
                    // pick the calendar system by the device language
                    switch (Locale.getDefault().getLanguage()) {
                        case "ar":
                        case "dv":
                        case "ps":
                            text = dateTimeFormatter.format(HijrahDate.now());
                            break;
                        case "th":
                            text = dateTimeFormatter.format(ThaiBuddhistDate.now());
                            break;
                        default:
                            text = dateTimeFormatter.format(LocalDateTime.now());
                            break;
                    }
                }
                // The first tick always posts because date starts null; after that, a format
                // showing only hours and minutes posts once a minute rather than every second.
                if (!text.equals(date)) {
                    date = text;
                    // The text goes through the view's handler because this runs on the executor
                    // thread.
                    view.mHandler.obtainMessage(CustomYunView.REFRESH, 0, 0, date).sendToTarget();
                }
            }, 0L, 1, TimeUnit.SECONDS);
        }
    }

    @Override
    public void refresh(int addr, String value) {
        CustomYunView view = getView();
        if (view != null && value != null) {
            view.setText(value);
        }
    }
}
