/*
 * Base for controls with advance and show settings that subclasses attach after construction.
 * setAdvanceBean reads notification targets from the Advance table and always builds an
 * AdvanceBean, and setShowBean builds a ShowBean. The final getters return fixed defaults when
 * either was never set.
 */
package com.ixdavo.samkoonyun.control;

import android.database.Cursor;

import com.ixdavo.samkoonyun.info.AdvanceBean;
import com.ixdavo.samkoonyun.info.NotificationBean;
import com.ixdavo.samkoonyun.info.ShowBean;
import com.ixdavo.samkoonyun.presenter.UserPresenter;

public abstract class BaseAdvanceControlBean extends BaseControlBean {
    private NotificationBean bitNotificationBean, wordNotificationBean;
    private AdvanceBean advanceBean;
    private ShowBean showBean;

    /**
     * Package-private, so only controls in this package can extend it.
     */
    BaseAdvanceControlBean(double posX, double posY, float posZ, double width, double height) {
        super(posX, posY, posZ, width, height);
    }

    /**
     * A notification is created only for a non-zero address, so a later call with a zero address
     * leaves an earlier notification in place. The bit notification stores "1" or "0" from
     * InformState, and the word notification stores InformValue as read.
     */
    void setAdvanceBean(int advance_Id) {
        if (UserPresenter.db != null) {
            String[] projection = {"InformAddr", "InformState", "InformRegAddr", "InformDatatype", "InformValue"};
            try (Cursor advance = UserPresenter.db.query("Advance", projection, "Id = ?", new String[]{String.valueOf(advance_Id)}, null, null, null)) {
                if (advance.moveToFirst()) {
                    int bitAddress = advance.getInt(advance.getColumnIndex("InformAddr"));
                    if (bitAddress != 0) {
                        String bitValue = (advance.getInt(advance.getColumnIndex("InformState")) == 1) ? "1" : "0";
                        bitNotificationBean = new NotificationBean(bitAddress, bitValue);
                    }
                    int wordAddress = advance.getInt(advance.getColumnIndex("InformRegAddr"));
                    if (wordAddress != 0) {
                        String wordValue = advance.getString(advance.getColumnIndex("InformValue"));
                        wordNotificationBean = new NotificationBean(wordAddress, wordValue);
                    }
                }
            }

        }
        // The AdvanceBean is built even when the database is null, so the advance getters then
        // depend only on AdvanceBean.
        advanceBean = new AdvanceBean(advance_Id);
    }

    void setShowBean(int show_Id) {
        showBean = new ShowBean(show_Id);
    }

    /**
     * Null, -1, 0 and false are the results for a control without advance settings.
     */
    public final Byte getAdvanceLevel() {
        return advanceBean == null ? null : advanceBean.getLevel();
    }

    public final boolean needPassword() {
        return advanceBean != null && advanceBean.isPassword();
    }

    public final int getAdvanceAddr() {
        return advanceBean == null ? -1 : advanceBean.getAddress();
    }

    public final boolean getAdvanceState() {
        return advanceBean != null && advanceBean.isState();
    }

    public final boolean isAdvanceShow(){
        return  advanceBean!=null && advanceBean.isShow();
    }

    public final int getPressTime() {
        return advanceBean == null ? 0 : advanceBean.getTime();
    }

    public final NotificationBean getBitNotificationBean() {
        return bitNotificationBean;
    }

    public final NotificationBean getWordNotificationBean() {
        return wordNotificationBean;
    }

    /**
     * The show getters mirror those in the display and bar controls: null, -1 or false when no
     * show condition was set.
     */
    public final Byte getShowLevel() {
        return showBean == null ? null : showBean.getLevel();
    }

    public final int getShowBitAddress() {
        return showBean == null ? -1 : showBean.getBitAddress();
    }

    public final boolean getShowBitValidStatus() {
        return showBean != null && showBean.isBitValidStatus();
    }

    public final ShowBean.WordShow getWordShow() {
        return showBean == null ? null : showBean.getWordShow();
    }

    public final int getShowWordAddress(){
        ShowBean.WordShow wordShow = getWordShow();
        return wordShow==null?-1:wordShow.getWordAddress();
    }

}
