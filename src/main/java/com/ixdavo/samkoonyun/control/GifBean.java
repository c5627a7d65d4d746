/*
 * Loads a GIF display item. The ControlGIFDisplay row names the picture file. An optional BitCtrl
 * row gives a controlling bit address and its valid state. An optional ShowBean holds the
 * visibility rule. The show getters read through that ShowBean and return fallback values when it
 * is absent. getAllId combines the control and show addresses into one list.
 */
package com.ixdavo.samkoonyun.control;

import android.database.Cursor;

import com.ixdavo.samkoonyun.info.ShowBean;
import com.ixdavo.samkoonyun.presenter.UserPresenter;

import java.util.ArrayList;

public final class GifBean extends BaseControlBean {
    private String picture;
    /**
     * Stays 0 unless a BitCtrl row is found.
     */
    private int address;
    /**
     * True when the BitCtrl ValidState is 1.
     */
    private boolean controlStatus;
    /**
     * Null when ShowID is 0 or below; every show getter here checks for that.
     */
    private ShowBean showBean;

    public GifBean(double x, double y, float posZ, double w, double h, int gifCtrlId) {
        super(x, y, posZ, w, h);
        if (UserPresenter.db != null) {
            try (Cursor cursor = UserPresenter.db.query("ControlGIFDisplay", new String[]{"FileName", "BitCtrlID", "ShowID"}, "ID = ?", new String[]{String.valueOf(gifCtrlId)}, null, null, null)) {
                if (cursor.moveToFirst()) {
                    picture = cursor.getString(cursor.getColumnIndex("FileName"));
                    int bitCtrlId = cursor.getInt(cursor.getColumnIndex("BitCtrlID"));
                    // A BitCtrlID of 0 or below means no controlling bit, so address stays 0.
                    if (bitCtrlId > 0) {
                        try (Cursor bitCursor = UserPresenter.db.query("BitCtrl", new String[]{"Addr", "ValidState"}, "Id = ?", new String[]{String.valueOf(bitCtrlId)}, null, null, null)) {
                            if (bitCursor.moveToFirst()) {
                                address = bitCursor.getInt(bitCursor.getColumnIndex("Addr"));
                                controlStatus = bitCursor.getInt(bitCursor.getColumnIndex("ValidState")) == 1;
                            }
                        }
                    }
                    int showId = cursor.getInt(cursor.getColumnIndex("ShowID"));
                    if (showId > 0) {
                        showBean = new ShowBean(showId);
                    }
                }
            }
        }
    }

    public String getPicture() {
        return picture;
    }

    public int getAddress() {
        return address;
    }

    public boolean isControlStatus() {
        return controlStatus;
    }

    /**
     * Null when there is no ShowBean.
     */
    public Byte getShowLevel() {
        return showBean == null ? null : showBean.getLevel();
    }

    public int getShowBitAddress() {
        // -1 when there is no ShowBean, which getAllId's positive check skips.
        return showBean == null ? -1 : showBean.getBitAddress();
    }

    public boolean getShowBitValidStatus() {
        return showBean != null && showBean.isBitValidStatus();
    }

    public ShowBean.WordShow getWordShow() {
        return showBean == null ? null : showBean.getWordShow();
    }

    public int getShowWordAddress() {
        ShowBean.WordShow ws = getWordShow();
        // 0 when there is no ShowBean or it has no word rule.
        return ws == null ? 0 : ws.getWordAddress();
    }

    /**
     * Order is the control address, then the show bit address or, failing that, the show word
     * address. For example, address 5 with no ShowBean gives {5}. Returns null when no address is
     * positive.
     */
    public int[] getAllId() {
        ArrayList<Integer> addrList = new ArrayList<>();
        if (address > 0) {
            addrList.add(address);
        }
        int showBitAddress = getShowBitAddress();
        if (showBitAddress > 0) {
            addrList.add(showBitAddress);
        } else {
            int showWordAddress = getShowWordAddress();
            if (showWordAddress > 0) {
                addrList.add(showWordAddress);
            }
        }
        int size = addrList.size();
        if (size <= 0) {
            return null;
        }
        int[] result = new int[size];
        for (int i = 0; i < size; i++) {
            result[i] = addrList.get(i);
        }
        return result;
    }


}
