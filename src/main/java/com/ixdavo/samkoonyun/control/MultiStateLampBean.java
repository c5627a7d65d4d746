/*
 * Loads one multi-state lamp's settings from the ControlMultiStateLamp row whose ID is idFromNode,
 * and serves them through getters. The constructor does all the work: it reads the monitor address
 * and status mapping type, builds a status-value-to-state-index map when the type is 3, and
 * creates a ShowBean for a positive ShowID. It then loads per-state pictures, colors and texts
 * from UserModel by itemId. Getters return fixed fallbacks (null, 0, -1) for parts that were never
 * loaded, and getAllId gathers the positive addresses the lamp reads.
 */
package com.ixdavo.samkoonyun.control;

import android.database.Cursor;
import android.util.LongSparseArray;

import com.ixdavo.samkoonyun.info.ShowBean;
import com.ixdavo.samkoonyun.info.Text;
import com.ixdavo.samkoonyun.model.UserModel;
import com.ixdavo.samkoonyun.presenter.UserPresenter;

import java.util.ArrayList;

/**
 * 多态指示灯
 */

public final class MultiStateLampBean extends BaseControlBean {
    private int address;
    /**
     * Stays 1 when there is no database or no matching row; only the value 3 builds defineStatus.
     */
    private int statusType = 1;
    /**
     * Keys are custom status values and values are the state index where each value first appears;
     * null unless statusType is 3.
     */
    private LongSparseArray<Integer> defineStatus;
    /**
     * Per-state arrays indexed by state number, all loaded by itemId.
     */
    private String[] pictures;
    private int[] colors;
    private Text[] texts;
    private ShowBean showBean;
    private boolean same;


    /**
     * With no database connection nothing is queried, so every field keeps its default and every
     * array stays null.
     */
    public MultiStateLampBean(int itemId, double x, double y, float posZ, double width, double height, int idFromNode) {
        super(x, y, posZ, width, height);
        if (UserPresenter.db != null) {
            String[] columns = new String[]{"MonitorAddrID", "StatusValueMapType", "StatusMapValue", "IsAllLanguageSame", "ShowID"};
            try (Cursor cursor = UserPresenter.db.query("ControlMultiStateLamp", columns, "ID = ?", new String[]{String.valueOf(idFromNode)}, null, null, null)) {
                if (cursor.moveToFirst()) {
                    address = cursor.getInt(cursor.getColumnIndex("MonitorAddrID"));
                    statusType = cursor.getInt(cursor.getColumnIndex("StatusValueMapType"));
                    if (statusType == 3) {
                        defineStatus = new LongSparseArray<>();
                        String string = cursor.getString(cursor.getColumnIndex("StatusMapValue"));
                        // 将 string 按照 "+" 进行分割，每段为对应状态序号的自定义状态值
                        String[] state = string.split("\\+", -1);
                        // The -1 limit keeps trailing empty segments, so "10+20++10" gives four
                        // segments: 10 maps to 0, 20 to 1, the empty one to 0 at index 2 only if 0
                        // is new, and the second 10 is skipped because 10 already maps to 0.
                        int stateLength = state.length;
                        for (int i = 0; i < stateLength; i++) {
                            try {
                                String s = state[i];
                                //有可能出现空值或者为null的情况，做个判断，空值按0处理
                                long value;
                                if (s == null) {
                                    continue;
                                } else if (s.isEmpty()) {
                                    value = 0;
                                } else {
                                    value = Long.parseLong(s);
                                }
                                //只保留首次出现的自定义状态码
                                if (defineStatus.get(value) == null) {
                                    // The stored index is the segment position, so a skipped or
                                    // failed segment still uses up its index.
                                    defineStatus.append(value, i);
                                }
                            } catch (NumberFormatException e) {
                                // A segment that is not a valid long is logged and skipped,
                                // leaving no value mapped to that index.
                                e.printStackTrace();
                            }
                        }
                    }
                    same = cursor.getInt(cursor.getColumnIndex("IsAllLanguageSame")) == 1;
                    int showId = cursor.getInt(cursor.getColumnIndex("ShowID"));
                    if (showId > 0) {
                        showBean = new ShowBean(showId);
                    }
                }
            }
            // These loads depend only on itemId, so they run even when no lamp row matched.
            pictures = UserModel.getPictures(itemId);
            colors = UserModel.getColors(itemId);
            texts = UserModel.getTexts(itemId);
        }
    }

    public int getAddress() {
        return address;
    }

    public int getStatusType() {
        return statusType;
    }

    /**
     * status must be a decimal integer string; with the example map "20" gives 1, while "5" or any
     * lookup when statusType is not 3 gives -1.
     */
    public int getDefineStatus(String status) {
        Integer type = defineStatus == null ? null : defineStatus.get(Long.parseLong(status));
        return type == null ? -1 : type;
    }

    /**
     * index must lie within the loaded array; a missing array yields null here, 0 from getColor
     * and null from getText.
     */
    public String getPicture(int index) {
        return pictures == null ? null : pictures[index];
    }

    public int getColor(int index) {
        return colors == null ? 0 : colors[index];
    }

    public Text getText(int index) {
        return texts == null ? null : texts[index];
    }

    /**
     * Counts states by the picture array only, and gives 0 when no pictures were loaded.
     */
    public int getSize() {
        return pictures == null ? 0 : pictures.length;
    }

    public Byte getShowLevel() {
        return showBean == null ? null : showBean.getLevel();
    }

    /**
     * -1 marks that no ShowBean exists.
     */
    public int getShowBitAddress() {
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

    /**
     * Only positive IDs are added, and a positive bit address takes the place of the word address.
     * For address 5, no bit address and word address 12 the result is [5, 12]; with nothing
     * positive it returns null, not an empty array.
     */
    public int[] getAllId() {
        ArrayList<Integer> list = new ArrayList<>();
        if (address > 0) {
            list.add(address);
        }
        int showBitAddress = getShowBitAddress();
        if (showBitAddress > 0) {
            list.add(showBitAddress);
        } else {
            int showWordAddress = getShowWordAddress();
            if (showWordAddress > 0) {
                list.add(showWordAddress);
            }
        }
        int len = list.size();
        if (len <= 0) {
            return null;
        }
        int[] allId = new int[len];
        for (int i = 0; i < len; i++) {
            allId[i] = list.get(i);
        }
        return allId;
    }

    public boolean isSame() {
        return same;
    }
}
