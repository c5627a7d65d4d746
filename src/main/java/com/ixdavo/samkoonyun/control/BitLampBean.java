/*
 * Holds a bit lamp's settings from its ControlBitLamp row: the monitored address id, the bit index
 * within it, whether all languages share pictures and texts, and optional show settings. Pictures,
 * colours and texts are loaded from UserModel by itemId. getAllId combines the monitor address
 * with a show address into one array of ids.
 */
package com.ixdavo.samkoonyun.control;

import android.database.Cursor;

import com.ixdavo.samkoonyun.info.ShowBean;
import com.ixdavo.samkoonyun.info.Text;
import com.ixdavo.samkoonyun.model.UserModel;
import com.ixdavo.samkoonyun.presenter.UserPresenter;

import java.util.ArrayList;

/**
 * 描述：位灯
 */

public final class BitLampBean extends BaseControlBean {
    private int address;
    /**
     * Starts at -1 so a lamp whose row was never read can be told apart from bit 0.
     */
    private int bitIndex = -1;
    private int[] colors;
    /**
     * Set only for a positive ShowID; while null the show getters return null, -1 or false.
     */
    private ShowBean showBean;
    private boolean same;
    private UserModel.TwinklePicture[] pictures;
    private Text[] texts;

    /**
     * id selects the ControlBitLamp row. itemId drives the UserModel lookups, which run even when no
     * row matches, but only when db is non-null.
     */
    public BitLampBean(int itemId, double posX, double posY,
                       float posZ, double width, double height, int id) {
        super(posX, posY, posZ, width, height);
        if (UserPresenter.db != null) {
            try (Cursor cursor = UserPresenter.db.query("ControlBitLamp",
                    new String[]{"MonitorAddrID", "BitIndex", "IsAllLanguageSame", "ShowID"},
                    "ID = ?", new String[]{String.valueOf(id)}, null, null, null)) {
                if (cursor.moveToFirst()) {
                    address = cursor.getInt(cursor.getColumnIndex("MonitorAddrID"));
                    bitIndex = cursor.getInt(cursor.getColumnIndex("BitIndex"));
                    // Only the value 1 counts as all languages being the same.
                    same = cursor.getInt(cursor.getColumnIndex("IsAllLanguageSame")) == 1;
                    final int showId = cursor.getInt(cursor.getColumnIndex("ShowID"));
                    if (showId > 0) {
                        showBean = new ShowBean(showId);
                    }
                }
            }
            pictures = UserModel.getTwinklePictures(itemId);
            colors = UserModel.getColors(itemId);
            texts = UserModel.getTexts(itemId);
        }
    }

    /**
     * 获取监视地址 ID
     *
     * @return 监视地址 ID
     */
    public int getAddress() {
        return address;
    }

    /**
     * 获取位下标
     *
     * @return 位下标，未设置时为 {@code -1}
     */
    public int getBitIndex() {
        return bitIndex;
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
     * 获取位填充颜色
     *
     * @param index 颜色下标
     * @return 颜色
     */
    public int getColor(int index) {
        // Returns 0 without loaded colours; otherwise the index is unchecked and must lie within
        // the UserModel array.
        return colors == null ? 0 : colors[index];
    }


    /**
     * 获取文本
     *
     * @param index 文本下标
     * @return 文本
     */
    public Text getText(int index) {
        // Null when no texts were loaded; otherwise the same index rule as getColor applies.
        return texts == null ? null : texts[index];
    }

    /**
     * 获取显示等级，未设置显示时返回{@code null}
     *
     * @return 显示等级，未设置显示时返回 {@code null}
     */
    public Byte getShowLevel() {
        return showBean == null ? null : showBean.getLevel();
    }

    /**
     * 获取位显示的地址 ID
     *
     * @return 位显示的地址 ID
     */
    public int getShowBitAddress() {
        return showBean == null ? -1 : showBean.getBitAddress();
    }

    /**
     * 获取等级是否有效（位）
     *
     * @return 等级是否有效
     */
    public boolean getShowBitValidStatus() {
        return showBean != null && showBean.isBitValidStatus();
    }

    /**
     * 获取字显示组
     *
     * @return 字显示组
     */
    public ShowBean.WordShow getWordShow() {
        return showBean == null ? null : showBean.getWordShow();
    }

    /**
     * 获取字显示的地址 ID
     *
     * @return 字显示的地址 ID
     */
    public int getShowWordAddress() {
        ShowBean.WordShow showWord = getWordShow();
        // -1 when there are no show settings or no word group.
        return showWord == null ? -1 : showWord.getWordAddress();
    }

    /**
     * 获取显示与响应的所有地址 ID
     *
     * @return 显示与响应的所有地址 ID
     */
    public int[] getAllId() {
        // The monitor address comes first when positive, then a positive bit show address or else
        // a positive word show address; for example address 12, bit -1 and word 4 give {12, 4},
        // and no positive ids give null.
        ArrayList<Integer> addresses = new ArrayList<>();
        if (address > 0) addresses.add(address);
        // This local variable shadows the field, so every later address in this method is a show
        // address.
        int address = getShowBitAddress();
        if (address > 0) addresses.add(address);
        else {
            address = getShowWordAddress();
            if (address > 0) addresses.add(address);
        }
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
}
