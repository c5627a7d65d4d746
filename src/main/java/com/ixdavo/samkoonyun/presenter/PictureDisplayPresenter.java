/*
 * Shows one picture from the bean's set, chosen by the value at the bean's address for BIT and
 * WORD types, or by a timer that cycles through indexes for AUTO. For AUTO, init creates a
 * single-thread scheduled executor whose task posts REFRESH messages carrying address 0 and the
 * next index to the view's handler. refresh applies those messages only through its usual check
 * that the address equals the bean's address. destroy stops the executor before the base cleanup
 * runs. Word-show, show-bit and show-level handling follow the same pattern as the other
 * presenters.
 */
package com.ixdavo.samkoonyun.presenter;

import androidx.annotation.Nullable;

import com.ixdavo.samkoonyun.control.PictureDisplayBean;
import com.ixdavo.samkoonyun.info.ShowBean;
import com.ixdavo.samkoonyun.view.customview.CustomYunView;
import com.ixdavo.samkoonyun.view.fragment.YunFragment;

import java.math.BigDecimal;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class PictureDisplayPresenter extends BaseControlPresenter implements IShow {
    @Nullable
    private ScheduledThreadPoolExecutor executor;
    /**
     * 当前值
     */
    private byte value;
    /**
     * Next index for the AUTO cycle; only the executor task reads and changes it.
     */
    private final PictureDisplayBean bean;

    public PictureDisplayPresenter(PictureDisplayBean bean) {
        super();
        controlBean = bean;
        this.bean =bean;
    }

    @Override
    public void attachFragment(@Nullable YunFragment fragment) {
        // Whatever fragment is given, the base receives null.
        super.attachFragment(null);
    }

    @Override
    public void init() {
        super.init();
        CustomYunView view = getView();
        if (view != null) {
            switch (bean.getType()) {
                case PictureDisplayBean.BIT:
                case PictureDisplayBean.WORD:
                    // 读图片逻辑
                    view.mHandler.sendMessageAtFrontOfQueue(view.mHandler.obtainMessage(CustomYunView.REFRESH, bean.getAddress(), 0, "0"));
                    break;
                case PictureDisplayBean.AUTO:
                    // 循环图片
                    executor = new ScheduledThreadPoolExecutor(1, Executors.defaultThreadFactory());
                    executor.scheduleAtFixedRate(() -> {
                        // Wraps before posting; with size 3 the task posts 0, 1, 2, 0 and so on.
                        value %= bean.getSize();
                        view.mHandler.obtainMessage(CustomYunView.REFRESH, 0, 0, String.valueOf(value++)).sendToTarget();
                    }, 0, bean.getTime(), TimeUnit.MILLISECONDS);
                    break;
            }
        }
        // Visibility from the show level is applied whether or not a view exists.
        refreshShowLevel();
    }

    @Override
    public void destroy() {
        if (executor != null) {
            // shutdownNow stops further ticks, and the field is cleared so a second destroy does
            // nothing.
            executor.shutdownNow();
            executor = null;
        }
        super.destroy();
    }

    @Override
    public void refresh(int address, @Nullable String value) {
        CustomYunView view = getView();
        if (view != null) {
            if (value != null) {
                ShowBean.WordShow showWord = bean.getWordShow();
                // The word-show address wins; the show-bit test runs only when it does not match.
                if (showWord != null && address == bean.getShowWordAddress()) {
                    // 显示文字
                    try {
                        BigDecimal bigDecimal = new BigDecimal(value);
                        refreshWordShow(bigDecimal, showWord);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else if (address == bean.getShowBitAddress()) {
                    // 更新显示
                    boolean show = "1".equals(value) == bean.getShowBitValidStatus();
                    refreshShow(show);
                }
            }
            // This is checked apart from the visibility branches, so one address can drive both.
            if (address == bean.getAddress()) {
                // 图片展示
                int cur;
                if (value != null) {
                    try {
                        cur = Integer.parseInt(value);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        // Text that is not a whole number leaves the current picture in place.
                        return;
                    }
                    // Out-of-range indexes are ignored; for example, with size 4 the value "4"
                    // keeps the current picture.
                    if (cur >= bean.getSize() || cur < 0) {
                        return;
                    }
                } else {
                    // A null value shows picture 0.
                    cur = 0;
                }
                // Only the BIT, WORD and AUTO types draw a picture; any other type draws nothing.
                switch (bean.getType()) {
                    case PictureDisplayBean.BIT:
                    case PictureDisplayBean.WORD:
                    case PictureDisplayBean.AUTO:
                        view.setBackgroundImage(bean.getWidth(), bean.getHeight(), bean.getPicture(cur));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public int[] getAddressId() {
        return bean.getAllId();
    }

    // 显示/隐藏
    @Nullable
    @Override
    public Byte getShowLevel() {
        return bean.getShowLevel();
    }

    @Override
    public void refreshShowLevel() {
        Byte showLevel = bean.getShowLevel();
        if (showLevel != null) {
            refreshShow(YunFragment.checkPermission(showLevel));
        }
    }
}
