/*
 * Drives a multi-state lamp widget by turning each value read from the lamp address into a state
 * index, and that index picks the colour, picture and text to show. refresh also handles the
 * word-show and show-bit addresses named by the bean, so one update can change visibility, the
 * state, or both. init paints state 0 and puts a refresh carrying "0" at the front of the handler
 * queue. The last index that refresh accepts is kept in status, so refreshLanguage can re-send the
 * text for the current state without reading the address again.
 */
package com.ixdavo.samkoonyun.presenter;

import androidx.annotation.Nullable;

import com.ixdavo.samkoonyun.control.MultiStateLampBean;
import com.ixdavo.samkoonyun.info.ShowBean;
import com.ixdavo.samkoonyun.view.activity.OperateDeviceYun;
import com.ixdavo.samkoonyun.view.customview.CustomYunView;
import com.ixdavo.samkoonyun.view.fragment.YunFragment;

import java.math.BigDecimal;

public final class MultiStateLampPresenter extends BaseControlPresenter implements IShow, ILanguage {
    private final MultiStateLampBean bean;
    /**
     * Last state index that refresh accepted; it starts at 0, and refreshLanguage reads it to pick
     * the text to re-send.
     */
    private int status;

    public MultiStateLampPresenter(MultiStateLampBean bean) {
        super();
        // Both fields hold the same bean: controlBean serves the base class and bean gives typed
        // access to the lamp getters.
        controlBean = bean;
        this.bean = bean;
    }

    @Override
    public void refresh(int address, @Nullable String value) {
        CustomYunView view = getView();
        if (view != null) {
            if (value != null) {
                ShowBean.WordShow showWord = bean.getWordShow();
                // The word-show address wins, so the show-bit test runs only when there is no word
                // show or the address differs.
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
            // This is checked apart from the branches above, so an address shared with the show
            // bit also updates the state.
            if (address == bean.getAddress()) {
                int newStatus;
                if (value != null) {
                    long index = 0;
                    try {
                        index = Long.parseLong(value);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        // A value that is not a whole number leaves the lamp as it is.
                        return;
                    }
                    // Status type 1 uses the number as the index (the int cast wraps values beyond
                    // int range), 2 maps it through intToBit, 3 looks the raw text up in the
                    // bean's defined statuses, and any other type falls back to state 0.
                    switch (bean.getStatusType()) {
                        case 1:
                            newStatus  = (int) index;
                            break;
                        case 2:
                            newStatus = intToBit(index);
                            // In this case the text is blanked but the colour, picture and status
                            // keep their earlier values.
                            if(newStatus == -1) {
                                view.setText("");
                                return;
                            }
                            break;
                        case 3:
                            newStatus = bean.getDefineStatus(value);
                            if(newStatus < 0) {
                                view.setText("");
                                return;
                            }
                            break;
                        default:
                            newStatus = 0;
                            break;
                    }
                    // Indexes outside 0..size-1 blank the text and leave the rest unchanged; for
                    // example, with size 3 the value 3 is rejected.
                    if(newStatus < 0 || newStatus >= bean.getSize()) {
                        view.setText("");
                        return;
                    }
                } else {
                    // A null value resets the lamp to state 0.
                    newStatus = 0;
                }
                status = newStatus;
                view.setBackground(bean.getColor(newStatus), bean.getWidth(), bean.getHeight(), bean.getPicture(newStatus));
                // When isSame is set, language id 0 is passed whatever the current language is.
                view.setText(bean.getText(newStatus),bean.isSame() ? 0 : OperateDeviceYun.languageID);
            }
        }
    }



    @Override
    public int[] getAddressId() {
        return bean.getAllId();
    }

    @Override
    public void init() {
        super.init();
        CustomYunView view = getView();
        if (view != null) {
            view.setBackground(bean.getColor(0), bean.getWidth(), bean.getHeight(), bean.getPicture(0));
            // Queued ahead of pending messages, so the first REFRESH for the lamp address draws
            // state 0 before any live value arrives.
            view.mHandler.sendMessageAtFrontOfQueue(view.mHandler.obtainMessage(CustomYunView.REFRESH, bean.getAddress(), 0, "0"));
        }
    }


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

    @Override
    public boolean isSame() {
        return bean.isSame();
    }

    @Override
    public void refreshLanguage() {
        CustomYunView view = getView();
        if(view != null) {
            // Re-sends the text of the stored state through the handler, so no new read is needed.
            view.mHandler.obtainMessage(CustomYunView.LANGUAGE, bean.getText(status)).sendToTarget();
        }
    }
}
