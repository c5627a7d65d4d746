/*
 * Display-only lamp that shows a 0 or 1 state from one address, either as the whole value or as
 * one bit of it, through the view's text, colour and picture. It never keeps a fragment, so it
 * cannot write. refresh also drives visibility by bit address or word condition, refreshShowLevel
 * checks user permission, and refreshLanguage redraws the text for the last state.
 */
package com.ixdavo.samkoonyun.presenter;

import com.ixdavo.samkoonyun.control.BitLampBean;
import com.ixdavo.samkoonyun.info.ShowBean;
import com.ixdavo.samkoonyun.view.activity.OperateDeviceYun;
import com.ixdavo.samkoonyun.view.customview.CustomYunView;
import com.ixdavo.samkoonyun.view.fragment.YunFragment;

import java.math.BigDecimal;

public final class BitLampPresenter extends BaseControlPresenter implements IShow, ILanguage {
    private final BitLampBean bean;

    private int status;

    public BitLampPresenter(BitLampBean bitLampBean) {
        this.controlBean = bitLampBean;
        this.bean = bitLampBean;
    }

    @Override
    public void attachFragment(YunFragment fragment) {
        // Passes null, which the base ignores, so getFragment stays null.
        super.attachFragment(null);
    }

    @Override
    public void init() {
        super.init();
        CustomYunView customView = getView();
        if (null != customView) {
            // Queues an initial "0" REFRESH ahead of other messages so the lamp starts in its off
            // state.
            customView.mHandler.sendMessageAtFrontOfQueue(customView.mHandler.obtainMessage(CustomYunView.REFRESH,
                    bean.getAddress(), 0, "0"));
        }
    }

    @Override
    public void refresh(int address, String value) {
        CustomYunView customView = getView();
        if (customView != null) {
            if (address == bean.getAddress()) {
                int dStatus;
                if (null != value) {
                    try {
                        final int bit = bean.getBitIndex();
                        // A bit index of -1 means the whole value must be exactly 0 or 1; other
                        // values are ignored.
                        if (bit == -1) {
                            dStatus = Integer.parseInt(value);
                            if (dStatus != 1 && dStatus != 0) {
                                return;
                            }
                        } else {
                            // Shift binds tighter than &, so this takes bit number bit. Example:
                            // value "6", bit 1 gives 6>>1 = 3, and 3&1 = 1, so the lamp is on.
                            dStatus = ((Long.parseLong(value) >> bit & 1) == 1) ? 1 : 0;
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    // A null value shows the lamp as 0.
                    dStatus = 0;
                }

                this.status = dStatus;
                // When isSame is true, language index 0 is used for every language.
                customView.setTextAndBackground(bean.getText(dStatus), this.bean.isSame() ? 0 : OperateDeviceYun.languageID
                        , bean.getColor(dStatus), this.bean.getWidth(), bean.getHeight(), bean.getPictures(), dStatus);
            }

            if (value != null) {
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
            }
        }
    }

    @Override
    public int[] getAddressId() {
        return this.bean.getAllId();
    }

    @Override
    public Byte getShowLevel() {
        return this.bean.getShowLevel();
    }

    @Override
    public void refreshShowLevel() {
        final Byte showLevel = bean.getShowLevel();
        // A null level leaves visibility unchanged; otherwise checkPermission decides.
        if (showLevel != null) {
            this.refreshShow(YunFragment.checkPermission(showLevel));
        }
    }

    @Override
    public boolean isSame() {
        return this.bean.isSame();
    }

    @Override
    public void refreshLanguage() {
        CustomYunView customView = getView();
        if (customView != null) {
            // Uses the stored status so the text matches the state last shown.
            customView.mHandler.obtainMessage(CustomYunView.LANGUAGE, bean.getText(status)).sendToTarget();
        }
    }
}
