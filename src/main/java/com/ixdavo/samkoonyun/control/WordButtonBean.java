/*
 * Builds the settings of one word button control from the ControlWordButton table in the shared
 * UserPresenter database and serves them through read-only getters. The constructor reads one row
 * by pid and parses only the values the stored function uses: a constant, a minimum, a maximum or
 * decimal digits. It then takes the first picture, color and text for id from UserModel. If no
 * database is open, every field keeps its default and getDelayTime returns -1. getFunction and
 * getAllId derive their results from the loaded fields and the base class's show and advance
 * addresses.
 */
package com.ixdavo.samkoonyun.control;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixdavo.samkoonyun.info.Text;
import com.ixdavo.samkoonyun.model.UserModel;
import com.ixdavo.samkoonyun.presenter.UserPresenter;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 字按钮控件bean类
 */

public final class WordButtonBean extends BaseAdvanceControlBean {
    //功能
    public static final int CONST = 1;//常量
    public static final int INPUT = 2;//键盘输入
    public static final int PASSWORD = 3;//密码键盘输入
    /**
     * PLUS and MINUS also read the constant; PLUS loads a maximum and MINUS a minimum.
     */
    public static final int PLUS = 4;
    public static final int MINUS = 5;
    public static final int INCREASE = 6;//按住增加
    public static final int DECREASE = 7;//按住减少

    //功能
    private int function;
    //数据类型索引
    private int type;
    //触发模式
    private boolean trigger;
    //写地址id
    private int address;
    //常量
    private String constValue;
    //最小值
    private BigDecimal min;
    //最大值
    private BigDecimal max;
    //小数位数
    private int digit;
    //所有语言相同
    private boolean same;
    //图片
    private String picture;
    //颜色
    private int color;
    //文本
    private Text text;
    //延迟时间(数据库值乘以100)
    private int delayTime = -1;

    /**
     * The id parameter keys the picture, color and text lookups, while pid keys the table row. The
     * position and size go only to the base class.
     */
    public WordButtonBean(int id, double x, double y, float posZ, double width, double height, int pid) {
        super(x, y, posZ, width, height);

        if (null != UserPresenter.db) {
            SQLiteDatabase db = UserPresenter.db;
            String table = "ControlWordButton";
            String[] columns = new String[]{
                    "Function",
                    "DataTypeIndex",
                    "TriggerMode",
                    "WriteAddrID",
                    "InitValue",
                    "Minimum",
                    "Maximum",
                    "DecimalDigits",
                    "DelayTime",
                    "IsAllLanguageSame",
                    "AdvancedID",
                    "ShowID"
            };
            String selection = "ID = ?";
            String[] selectionArgs = new String[]{String.valueOf(pid)};
            // try-with-resources closes the cursor. If no row matches, moveToFirst is false and
            // every row-based field keeps its default, but pictures, colors and texts are still
            // looked up.
            try (Cursor cursor = db.query(table, columns, selection, selectionArgs, null, null, null)) {
                if (cursor.moveToFirst()) {
                    function = cursor.getInt(cursor.getColumnIndex("Function"));
                    type = cursor.getInt(cursor.getColumnIndex("DataTypeIndex"));
                    trigger = cursor.getInt(cursor.getColumnIndex("TriggerMode")) == 1;
                    address = cursor.getInt(cursor.getColumnIndex("WriteAddrID"));
                    // The constant is read only for functions that write or step by a fixed value.
                    // toPlainString normalizes the text, so a stored "1E+2" becomes "100". A value
                    // that does not parse falls back to "0".
                    if (function == CONST || function == PLUS || function == MINUS
                            || function == INCREASE || function == DECREASE) {
                        try {
                            constValue = new BigDecimal(cursor.getString(cursor.getColumnIndex("InitValue"))).toPlainString();
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            constValue = "0";
                        }
                    }
                    // The minimum loads only for input and decreasing functions and the maximum
                    // only for input and increasing ones. Other functions leave them null, and an
                    // unparsable value becomes zero.
                    if (function == INPUT || function == PASSWORD || function == MINUS || function == DECREASE) {
                        try {
                            min = new BigDecimal(cursor.getString(cursor.getColumnIndex("Minimum")));
                        } catch (NumberFormatException e) {
                            min = BigDecimal.ZERO;
                        }
                    }
                    if (function == INPUT || function == PASSWORD || function == PLUS || function == INCREASE) {
                        try {
                            max = new BigDecimal(cursor.getString(cursor.getColumnIndex("Maximum")));
                        } catch (NumberFormatException e) {
                            max = BigDecimal.ZERO;
                        }
                    }
                    // Only INPUT loads decimal digits; PASSWORD input keeps 0.
                    if (function == INPUT) {
                        digit = cursor.getInt(cursor.getColumnIndex("DecimalDigits"));
                    }
                    // A stored 3 becomes 300. A stored 0 stays 0, and getFunction then reports
                    // INCREASE and DECREASE as PLUS and MINUS.
                    delayTime = cursor.getInt(cursor.getColumnIndex("DelayTime")) * 100;
                    same = cursor.getInt(cursor.getColumnIndex("IsAllLanguageSame")) == 1;
                    int advanceId = cursor.getInt(cursor.getColumnIndex("AdvancedID"));
                    // Zero or negative ids mean no advanced or show settings, and the base-class
                    // setters are skipped.
                    if (advanceId > 0) {
                        setAdvanceBean(advanceId);
                    }

                    int showId = cursor.getInt(cursor.getColumnIndex("ShowID"));
                    if (showId > 0) {
                        setShowBean(showId);
                    }
                }
            }
            // Only the first element of each array is kept. A null array leaves picture and text
            // null and color 0.
            String[] pictures = UserModel.getPictures(id);
            if (null != pictures)
                picture = pictures[0];
            int[] colors = UserModel.getColors(id);
            if (null != colors)
                color = colors[0];
            Text[] texts = UserModel.getTexts(id);
            if (null != texts)
                text = texts[0];
        }
    }

    /**
     * With a zero delay, hold-to-change functions fall back to single-step ones, so INCREASE
     * reports PLUS and DECREASE reports MINUS. With delayTime -1 (nothing loaded), or any non-zero
     * delay, the stored function is returned unchanged.
     */
    public int getFunction() {
        if (delayTime == 0) {
            if (function == INCREASE) {
                return PLUS;
            } else if (function == DECREASE) {
                return MINUS;
            }
        }
        return function;
    }

    public int getType() {
        return type;
    }

    public boolean isTrigger() {
        return trigger;
    }

    public int getDigit() {
        return digit;
    }

    public String getConstValue() {
        return constValue;
    }

    public BigDecimal getMin() {
        return min;
    }

    public BigDecimal getMax() {
        return max;
    }

    public int getAddress() {
        return address;
    }

    public String getPicture() {
        return picture;
    }

    public int getColor() {
        return color;
    }

    public Text getText() {
        return text;
    }

    /**
     * Collects the positive addresses the control depends on. The show bit address wins over the
     * show word address, and the word address is used only when the bit address is not positive.
     * The advance address is added after it. For example, bit 0, word 12 and advance 30 give [12,
     * 30]. When nothing is positive the result is null rather than an empty array.
     */
    public int[] getAllId() {
        ArrayList<Integer> data = new ArrayList<>();
        int showWordAddress = getShowBitAddress();
        if (showWordAddress > 0) {
            data.add(showWordAddress);
        } else {
            showWordAddress = getShowWordAddress();
            if (showWordAddress > 0) {
                data.add(showWordAddress);
            }
        }
        int advanceAddress = getAdvanceAddr();
        if (advanceAddress > 0) {
            data.add(advanceAddress);
        }

        int length = data.size();
        if (length <= 0) {
            return null;
        }
        int[] result = new int[length];
        for (int i = 0; i < length; ++i) {
            result[i] = data.get(i);
        }
        return result;
    }

    public boolean isSame() {
        return same;
    }

    /**
     * Returns -1 when no database was open or no row matched; otherwise it is the stored value
     * times 100.
     */
    public int getDelayTime() {
        return delayTime;
    }
}
