/*
 * Holds a bit button's settings from its ControlBitButton row: function, trigger mode, monitor and
 * write address ids, and whether all languages share pictures and texts. Advanced and show
 * settings go to the base class through setAdvanceBean and setShowBean, but only for positive ids.
 * Pictures, colours and texts come from UserModel keyed by itemId. getAllId gathers the address
 * ids the button reads.
 */
package com.ixdavo.samkoonyun.control;

import android.database.Cursor;

import com.ixdavo.samkoonyun.info.Text;
import com.ixdavo.samkoonyun.model.UserModel;
import com.ixdavo.samkoonyun.presenter.UserPresenter;

import java.util.ArrayList;

/**
 * 描述：位按钮
 */

public final class BitButtonBean extends BaseAdvanceControlBean {
    /**
     * Function code; the stored inching code 2 is never kept here, it is replaced by INCHING_OFF
     * or INCHING_ON.
     */
    private int function;
    private boolean trigger;
    /**
     * Stays 0 unless IsMonitor is 1, and 0 keeps it out of getAllId.
     */
    private int readAddress;
    private int writeAddress;
    private boolean same;
    private int[] colors;
    private Text[] texts;
    private UserModel.TwinklePicture[] pictures;

    /**
     * id selects the ControlBitButton row. itemId is passed to UserModel to load pictures, colours
     * and texts. That load runs even when no row matches, but only when db is non-null.
     */
    public BitButtonBean(int itemId, double posX, double posY,
                         float posZ, double width, double height, int id) {
        super(posX, posY, posZ, width, height);
        if (UserPresenter.db != null) {
            try (Cursor cursor = UserPresenter.db.query(
                    "ControlBitButton",
                    new String[]{"Function", "FunctionStyle", "ExecEffect", "WriteAddrID",
                            "IsMonitor", "MonitorAddrID", "IsAllLanguageSame", "AdvancedID", "ShowID"},
                    "ID = ?", new String[]{String.valueOf(id)}, null, null, null)) {
                if (cursor.moveToFirst()) {
                    int temp = cursor.getInt(cursor.getColumnIndex("Function"));
                    // For example Function 2 with FunctionStyle 0 gives 20, and with any other
                    // style 21; every other function code is stored unchanged.
                    if (temp == INCHING) {
                        function = cursor.getInt(cursor.getColumnIndex("FunctionStyle"))
                                == 0 ? INCHING_OFF : INCHING_ON;
                    } else {
                        function = temp;
                    }
                    // Only the value 1 counts as true here and for IsMonitor and
                    // IsAllLanguageSame.
                    trigger = cursor.getInt(cursor.getColumnIndex("ExecEffect")) == 1;
                    if (cursor.getInt(cursor.getColumnIndex("IsMonitor")) == 1) {
                        readAddress = cursor.getInt(cursor.getColumnIndex("MonitorAddrID"));
                    }
                    // The write address is read whether or not monitoring is on, and getAllId does
                    // not include it.
                    writeAddress = cursor.getInt(cursor.getColumnIndex("WriteAddrID"));
                    same = cursor.getInt(cursor.getColumnIndex("IsAllLanguageSame")) == 1;
                    final int advancedId = cursor.getInt(cursor.getColumnIndex("AdvancedID"));
                    if (advancedId > 0) {
                        setAdvanceBean(advancedId);
                    }
                    final int showId = cursor.getInt(cursor.getColumnIndex("ShowID"));
                    if (showId > 0) {
                        setShowBean(showId);
                    }
                }
            }
            pictures = UserModel.getTwinklePictures(itemId);
            colors = UserModel.getColors(itemId);
            texts = UserModel.getTexts(itemId);
        }
    }

    /**
     * 获取功能
     *
     * @return 功能
     */
    public int getFunction() {
        return function;
    }

    /**
     * 获取触发模式
     *
     * @return 触发模式
     */
    public boolean isTrigger() {
        return trigger;
    }

    /**
     * 获取监视地址 ID
     *
     * @return 监视地址 ID
     */
    public int getReadAddress() {
        return readAddress;
    }

    /**
     * 获取写入地址 ID
     *
     * @return 写入地址 ID
     */
    public int getWriteAddress() {
        return writeAddress;
    }

    /**
     * 获取图片
     *
     * @return 图片
     */
    public UserModel.TwinklePicture[] getPictures() {
        return pictures;
    }

    /**
     * 获取颜色
     *
     * @param index 颜色下标
     * @return 颜色
     */
    public int getColor(int index) {
        // Returns 0 when no colours were loaded; otherwise index is not checked and must lie
        // within the array from UserModel.
        return colors == null ? 0 : colors[index];
    }

    /**
     * 获取文本
     *
     * @param index 文本下标
     * @return 文本
     */
    public Text getText(int index) {
        // Null when no texts were loaded; otherwise index follows the same rule as getColor.
        return texts == null ? null : texts[index];
    }

    /**
     * 获取显示与响应的所有地址 ID
     *
     * @return 显示与响应的所有地址 ID
     */
    public int[] getAllId() {
        // Ids are collected as monitor address, then one show address with bit preferred over
        // word, then the advanced address; for example monitor 5, no bit, word 9 and advanced 0
        // give {5, 9}. No ids gives null.
        ArrayList<Integer> addresses = new ArrayList<>();
        // Any non-zero monitor id is added, while the later checks require a positive id.
        if (readAddress != 0) addresses.add(readAddress);
        int address = getShowBitAddress();
        if (address > 0) addresses.add(address);
        else {
            address = getShowWordAddress();
            if (address > 0) addresses.add(address);
        }
        address = getAdvanceAddr();
        if (address > 0) addresses.add(address);
        int size = addresses.size();
        if (size <= 0) return null;
        int[] ids = new int[size];
        for (int index = 0; index < size; index++) {
            ids[index] = addresses.get(index);
        }
        return ids;
    }

    /**
     * 获取多语言图片和文本是否完全一样
     *
     * @return 是否完全一样
     */
    public boolean isSame() {
        return same;
    }

    /**
     * Codes that replace the stored inching code 2, chosen by FunctionStyle 0 or non-zero.
     */
    public static final int INCHING_OFF = 20;
    public static final int INCHING_ON = 21;
    private static final int INCHING = 2;
}
