/*
 * Holds the settings of a picture display control: how the shown picture is chosen (by a bit, by a
 * word value, by timed auto switching or by path), the monitored address, the switch period, the
 * picture list and an optional show condition. The constructor fills these fields once from one
 * database row and from the pictures stored for the item, and the getters only read them
 * afterwards. getAllId gathers the addresses the control depends on. The show condition getters
 * fall back to -1, null or false when no condition was configured.
 */
package com.ixdavo.samkoonyun.control;

import android.database.Cursor;

import com.ixdavo.samkoonyun.info.ShowBean;
import com.ixdavo.samkoonyun.model.UserModel;
import com.ixdavo.samkoonyun.presenter.UserPresenter;

import java.util.ArrayList;

/**
 * 图片显示控件相关数据
 */
public final class PictureDisplayBean extends BaseControlBean {
    /**
     * 比特图片
     */
    public static final byte BIT = 0;
    /**
     * 数值图片
     */
    public static final byte WORD = 1;
    /**
     * 自动切换图片
     */
    public static final byte AUTO = 2;
    /**
     * 路径图片
     */
    public static final byte PATH = 3;
    /**
     * 图片类型
     */
    private byte type;

    /**
     * 数值或比特图片地址
     */
    private int address;

    /**
     * 自动切换周期
     */
    private int time;

    /**
     * 控件显示的图片
     */
    private String[] pictures;

    /**
     * 与该控件关联的显示条件
     */
    private ShowBean showBean;


    /**
     * Loads type, address, period and show condition from the ControlPictureDisplay row with this
     * id, and pictures from itemId. With no db every field keeps its default, so type reads as
     * BIT and pictures stays null.
     */
    public PictureDisplayBean(int itemId, double x, double y, float posZ, double width, double height, int id) {
        super(x, y, posZ, width, height);
        if (UserPresenter.db != null) {
            try (Cursor cursor = UserPresenter.db.query("ControlPictureDisplay",
                    new String[]{"IsBitStatus", "IsValueStatus", "IsAutoSwitchStatus",
                            "IsPathStatus", "MonitorAddrID", "AutoSwitchPeriod", "ShowID"},
                    "ID = ?", new String[]{String.valueOf(id)}, null, null, null)) {
                // Only the first matching row is used; when no row matches, every field except
                // pictures keeps its default.
                if (cursor.moveToFirst()) {
                    // The flags are tested in the order bit, value, auto, path, so the first one
                    // set to 1 wins; if none is 1, type keeps its default 0, which equals BIT.
                    if (cursor.getInt(cursor.getColumnIndex("IsBitStatus")) == 1) {
                        type = BIT;
                    } else if (cursor.getInt(cursor.getColumnIndex("IsValueStatus")) == 1) {
                        type = WORD;
                    } else if (cursor.getInt(cursor.getColumnIndex("IsAutoSwitchStatus")) == 1) {
                        type = AUTO;
                        // The stored period is scaled by 100, so a period of 5 gives time 500.
                        time = cursor.getInt(cursor.getColumnIndex("AutoSwitchPeriod")) * 100;
                    } else if (cursor.getInt(cursor.getColumnIndex("IsPathStatus")) == 1) {
                        type = PATH;
                    }
                    // Only bit and word pictures keep a monitored address; for AUTO and PATH
                    // address stays 0, and getAllId then leaves it out.
                    if (type == BIT || type == WORD) {
                        address = cursor.getInt(cursor.getColumnIndex("MonitorAddrID"));
                    }
                    int showId = cursor.getInt(cursor.getColumnIndex("ShowID"));
                    // A ShowID of 0 or less means no show condition and leaves showBean null.
                    if (showId > 0) {
                        showBean = new ShowBean(showId);
                    }
                }
            }
            // Runs even when no row matched, but only when db is set.
            pictures = UserModel.getPictures(itemId);
        }
    }

    public int getAddress() {
        return address;
    }


    public byte getType() {
        return type;
    }

    /**
     * Returns 0 when no picture list was loaded.
     */
    public int getSize() {
        return pictures == null ? 0 : pictures.length;
    }

    public int getTime() {
        return time;
    }

    /**
     * 根据index，返回该控件显示的图片
     * 若index大于显示图片数量，则返回最后一张图片
     *
     * @param index index
     * @return 图片
     */
    public String getPicture(int index) {
        if (pictures == null) {
            return null;
        }
        // For example, with 3 pictures an index of 5 returns pictures[2].
        index = index >= pictures.length ? pictures.length - 1 : index;
        return pictures[index];
    }

    public Byte getShowLevel() {
        return showBean == null ? null : showBean.getLevel();
    }

    public int getShowBitAddress() {
        // -1 marks a missing show condition, and getAllId skips it because it keeps only values
        // above 0.
        return showBean == null ? -1 : showBean.getBitAddress();
    }

    public boolean getShowBitValidStatus() {
        return showBean != null && showBean.isBitValidStatus();
    }

    public ShowBean.WordShow getWordShow() {
        return showBean == null ? null : showBean.getWordShow();
    }

    public int getShowWordAddress() {
        ShowBean.WordShow wordShow = getWordShow();
        return wordShow == null ? -1 : wordShow.getWordAddress();
    }

    public int[] getAllId() {
        ArrayList<Integer> idList = new ArrayList<>();
        if (address > 0) {
            idList.add(address);
        }
        // A show bit address above 0 takes precedence, and the word address is added only when no
        // such bit address exists.
        int showBitAddress = getShowBitAddress();
        if (showBitAddress > 0) {
            idList.add(showBitAddress);
        } else {
            int showWordAddress = getShowWordAddress();
            if (showWordAddress > 0) {
                idList.add(showWordAddress);
            }
        }
        // With address 12 and no show condition, both show addresses are -1, so the result is
        // {12}; when nothing is above 0 the method returns null rather than an empty array.
        int length = idList.size();
        if (length > 0) {
            int[] id = new int[length];
            for (int i = 0; i < length; i++) {
                id[i] = idList.get(i);
            }
            return id;
        } else {
            return null;
        }
    }
}
