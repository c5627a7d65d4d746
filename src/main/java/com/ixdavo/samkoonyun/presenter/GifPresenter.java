/*
 * Shows an animated picture whose play or stop is driven by a bit address, and whose visibility
 * follows word-show, bit-show and permission-level checks through the base class's refreshShow.
 */
package com.ixdavo.samkoonyun.presenter;

import android.os.Handler;

import com.ixdavo.samkoonyun.control.GifBean;
import com.ixdavo.samkoonyun.info.ShowBean;
import com.ixdavo.samkoonyun.view.customview.CustomYunView;
import com.ixdavo.samkoonyun.view.fragment.YunFragment;

import java.math.BigDecimal;

public final class GifPresenter extends BaseControlPresenter implements IShow {

    private final GifBean bean;
    /**
     * PLAY and STOP double as the message codes sent to the view's gif handler.
     */
    public static final int PLAY = 1, STOP = 0;

    public GifPresenter(GifBean bean) {
        this.controlBean = bean;
        this.bean = bean;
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
        String gif = bean.getPicture();
        if (view != null && gif != null) {
            view.setGif(gif);
        }
    }

    @Override
    public void refresh(int addr, String value) {
        CustomYunView view = getView();
        if (view != null && value != null) {
            if (addr == bean.getAddress()) {
                int status;
                try {
                    // A non-integer value is logged and the whole refresh returns, skipping the
                    // show checks below as well.
                    status = Integer.parseInt(value);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return;
                }
                Handler handler = view.gifHandler;
                if (handler != null) {
                    // Pending play and stop messages are dropped so that only the newest command
                    // is handled.
                    handler.removeMessages(STOP);
                    handler.removeMessages(PLAY);
                    // play when the bit state matches the control status, stop otherwise
                    handler.sendEmptyMessage((bean.isControlStatus() ? 1 : 0) ^ 1 ^ (status == PLAY ? 1 : 0));
                }
            }
            ShowBean.WordShow wordShow = bean.getWordShow();
            // The word-show address takes precedence over the bit-show address when both match.
            if (wordShow != null && addr == bean.getShowWordAddress()) {
                try {
                    BigDecimal data = new BigDecimal(value);
                    refreshWordShow(data, wordShow);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else if (addr == bean.getShowBitAddress()) {
                refreshShow("1".equals(value) == bean.getShowBitValidStatus());
            }
        }
    }

    @Override
    public int[] getAddressId() {
        return bean.getAllId();
    }

    @Override
    public Byte getShowLevel() {
        return bean.getShowLevel();
    }

    @Override
    public void refreshShowLevel() {
        // Without a level nothing changes; otherwise the control is shown exactly when the
        // fragment's permission check passes.
        Byte level = getShowLevel();
        if (level != null) {
            refreshShow(YunFragment.checkPermission(level));
        }
    }
}
