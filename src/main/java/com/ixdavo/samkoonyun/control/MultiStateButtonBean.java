/*
 * Loads a multi-state button item. Its row gives the write and monitor addresses, how states map
 * to written values, the function, an initial value, and optional advanced and visibility rules.
 * For the DEFINE mapping, the '+'-separated value list becomes per-state value text plus a reverse
 * lookup from value to state. The item's picture, colour and text arrays are kept whole and
 * indexed by state. getAllId lists the addresses the button depends on.
 */
package com.ixdavo.samkoonyun.control;

import android.database.Cursor;
import android.util.LongSparseArray;

import com.ixdavo.samkoonyun.info.Text;
import com.ixdavo.samkoonyun.model.UserModel;
import com.ixdavo.samkoonyun.presenter.UserPresenter;

import java.util.ArrayList;

public final class MultiStateButtonBean extends BaseAdvanceControlBean {
    /**
     * Codes for statusType as read from StatusValueMapType; only DEFINE triggers parsing of
     * StatusMapValue.
     */
    public static final int INPUT_CONSTANT = 1;
    public static final int BIT = 2;
    public static final int DEFINE = 3;
    public static final int NUMBER = 1;

    private int writeAddress;
    private int readAddress;
    /**
     * Stays 1 when no row is found.
     */
    private int statusType = 1;/*定义状态写值类型:1-输入常数,2-连续的位地址,3-定义状态*/
    /**
     * Maps a defined value to the first state index that uses it; built only for DEFINE.
     */
    private LongSparseArray<Integer> defineStatus;
    /**
     * Per-state value text in state order, with empty entries replaced by "0".
     */
    private String[] defineValues;
    private int function;
    private int initValue;
    private boolean same;

    private String[] pictures;
    private int[] colors;
    private Text[] texts;

    public MultiStateButtonBean(int itemId, double x, double y, float posZ, double w, double h, int buttonCtrlId) {
        super(x, y, posZ, w, h);
        if (UserPresenter.db != null) {
            try (Cursor cursor = UserPresenter.db.query("ControlMultiStateButton", new String[]{"WriteAddrID", "MonitorAddrID", "StatusValueMapType", "StatusMapValue", "Function", "InitValue", "IsAllLanguageSame", "AdvancedID", "ShowID"}, "ID = ?", new String[]{String.valueOf(buttonCtrlId)}, null, null, null)) {
                if (cursor.moveToFirst()) {
                    writeAddress = cursor.getInt(cursor.getColumnIndex("WriteAddrID"));
                    readAddress = cursor.getInt(cursor.getColumnIndex("MonitorAddrID"));
                    statusType = cursor.getInt(cursor.getColumnIndex("StatusValueMapType"));
                    if (statusType == DEFINE) {
                        defineStatus = new LongSparseArray<>();
                        // A limit of -1 keeps trailing empty parts, so "1++3+" gives four states:
                        // 1, empty, 3, empty.
                        defineValues = cursor.getString(cursor.getColumnIndex("StatusMapValue")).split("\\+", -1);
                        for (int i = 0, len = defineValues.length; i < len; i++) {
                            try {
                                String statusValue = defineValues[i];
                                long key = 0;
                                if (statusValue != null) {
                                    // An empty entry counts as value 0 for both its text and its
                                    // lookup key.
                                    if (statusValue.isEmpty()) {
                                        defineValues[i] = "0";
                                    } else {
                                        // Text that is not a whole number throws here, so that
                                        // state gets no lookup key but keeps its text.
                                        key = Long.parseLong(statusValue);
                                    }
                                }
                                // Only the first state with a given value is recorded, e.g.
                                // "5+7+5" maps 5 to 0 and 7 to 1.
                                if (defineStatus.get(key) == null) {
                                    defineStatus.append(key, i);
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    function = cursor.getInt(cursor.getColumnIndex("Function"));
                    // InitValue is parsed only when Function is 1; otherwise initValue stays 0.
                    if (function == 1) {
                        try {
                            initValue = Integer.parseInt(cursor.getString(cursor.getColumnIndex("InitValue")));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    same = cursor.getInt(cursor.getColumnIndex("IsAllLanguageSame")) == 1;
                    int advanceId = cursor.getInt(cursor.getColumnIndex("AdvancedID"));
                    if (advanceId > 0) {
                        setAdvanceBean(advanceId);
                    }
                    int showBeanId = cursor.getInt(cursor.getColumnIndex("ShowID"));
                    if (showBeanId > 0) {
                        setShowBean(showBeanId);
                    }

                }
            }
            // Arrays are kept whole, one entry per state; a null array makes the indexed getters
            // return null or 0.
            pictures = UserModel.getPictures(itemId);
            colors = UserModel.getColors(itemId);
            texts = UserModel.getTexts(itemId);
        }
    }

    public int getWriteAddress() {
        return writeAddress;
    }

    public int getReadAddress() {
        return readAddress;
    }

    public int getFunction() {
        return function;
    }

    public int getInitValue() {
        return initValue;
    }

    public int getStatusType() {
        return statusType;
    }

    /**
     * Null when there are no defined values or the index is out of range.
     */
    public String getDefineValue(int index) {
        return (defineValues != null && index >= 0 && index < defineValues.length) ? defineValues[index] : null;
    }

    public int getDefineStatus(String key) {
        // The key must be decimal long text, or Long.parseLong throws NumberFormatException.
        // Returns -1 when the lookup is absent or the value is unknown.
        Integer index = defineStatus == null ? null : defineStatus.get(Long.parseLong(key));
        return index == null ? -1 : index;
    }

    /**
     * Only a null array is handled; an index beyond the array throws.
     */
    public String getPicture(int i) {
        return pictures == null ? null : pictures[i];
    }

    public int getColor(int i) {
        return colors == null ? 0 : colors[i];
    }

    public Text getText(int i) {
        return texts == null ? null : texts[i];
    }

    /**
     * The state count comes from the pictures array alone.
     */
    public int getSize() {
        return pictures == null ? 0 : pictures.length;
    }

    /**
     * Order is the monitor address, then the show bit address or else the show word address, then
     * the advanced address. The write address is not included. For example, read 10 with nothing
     * else set gives {10}; returns null when no address is positive.
     */
    public int[] getAllId() {
        ArrayList<Integer> addrList = new ArrayList<>();
        if (readAddress > 0) {
            addrList.add(readAddress);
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
        int advance = getAdvanceAddr();
        if (advance > 0) {
            addrList.add(advance);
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

    public boolean isSame() {
        return same;
    }
}
