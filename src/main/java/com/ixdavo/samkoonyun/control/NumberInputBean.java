/*
 * Loads a numeric input control from the ControlNumberInput row whose ID is idFromNode. It reads
 * separate read (MonitorAddrID) and write addresses, display settings, and a password flag. It
 * builds a forward scale and a rounding reverse scale, and resolves input bounds as either fixed
 * numbers or a pair of bound addresses. Advanced and show settings are passed to inherited
 * setters, and getAllId combines the read address with the inherited show and advanced addresses.
 * Fixed bounds can later be replaced through setLimit, which uses the same conversion as the
 * constructor.
 */
package com.ixdavo.samkoonyun.control;

import android.database.Cursor;

import com.ixdavo.samkoonyun.info.RangeDisplayBean;
import com.ixdavo.samkoonyun.info.Text;
import com.ixdavo.samkoonyun.model.UserModel;
import com.ixdavo.samkoonyun.presenter.Scale;
import com.ixdavo.samkoonyun.presenter.UserPresenter;

import java.math.BigDecimal;
import java.util.ArrayList;

import static java.math.RoundingMode.HALF_UP;

/**
 * 数字输入框
 */

public final class NumberInputBean extends BaseAdvanceControlBean {
    /**
     * Type 6 is the only value for which scaleR rounds to digit decimals and bounds are rescaled;
     * for every other type scaleR rounds to an integer and bounds have their decimal point shifted
     * by digit.
     */
    private int type;
    private int format;
    private boolean password;
    /**
     * Only readAddress feeds getAllId; writeAddress is just returned by its getter.
     */
    private int readAddress;
    private int writeAddress;
    private short fontSize;
    private int position;
    private int fontColor;

    private Scale scaleF;
    /**
     * Inverse of scaleF, used to turn a scaled value back into a raw one; both stay null together.
     */
    private Scale scaleR;
    private RangeDisplayBean rangeDisplay;

    private int color;
    private String picture;

    private String unit = "";
    private int digit;

    /**
     * Both stay null until fixed bounds or setLimit set them; getMin and getMax return zero
     * meanwhile.
     */
    private BigDecimal min;
    private BigDecimal max;
    /**
     * Both are set only for variable bounds; isVariable tests minAddress alone.
     */
    private int minAddress;
    private int maxAddress;

    private short headStyle;
    private int length;
    /**
     * 是否显示原始值，缺省显示缩放值
     */
    private boolean showOrigin;

    /**
     * Without a database every field keeps its default, bounds stay unset and no inherited setter
     * is called.
     */
    public NumberInputBean(int itemId, double x, double y, float posZ, double width, double height, int idFromNode) {
        super(x, y, posZ, width, height);
        if (UserPresenter.db != null) {
            String[] columns = new String[]{"DataTypeIndex", "DataDisplayTypeIndex", "IsPassWord", "WriteAddrID", "MonitorAddrID"
                    , "FontSize", "TextAlginment", "TextHeaderStyle", "Digits", "DecimalDigits", "IsUseUnit", "UnitName"
                    , "AdvancedID", "IsKeyboardShowOriginalValue", "ScaleTransformID", "RangeDisplayID", "CheckRangeValueID", "ShowID"};
            try (Cursor cursor = UserPresenter.db.query("ControlNumberInput", columns, "ID = ?", new String[]{String.valueOf(idFromNode)}, null, null, null)) {
                if (cursor.moveToFirst()) {
                    type = cursor.getInt(cursor.getColumnIndex("DataTypeIndex"));
                    format = cursor.getInt(cursor.getColumnIndex("DataDisplayTypeIndex"));
                    password = cursor.getInt(cursor.getColumnIndex("IsPassWord")) == 1;
                    writeAddress = cursor.getInt(cursor.getColumnIndex("WriteAddrID"));
                    readAddress = cursor.getInt(cursor.getColumnIndex("MonitorAddrID"));
                    fontSize = cursor.getShort(cursor.getColumnIndex("FontSize"));
                    position = Text.getGravity(cursor.getInt(cursor.getColumnIndex("TextAlginment")) + 3);
                    headStyle = cursor.getShort(cursor.getColumnIndex("TextHeaderStyle"));
                    length = cursor.getInt(cursor.getColumnIndex("Digits"));
                    digit = cursor.getInt(cursor.getColumnIndex("DecimalDigits"));
                    if (cursor.getInt(cursor.getColumnIndex("IsUseUnit")) == 1) {
                        unit = cursor.getString(cursor.getColumnIndex("UnitName"));
                    }
                    int advanceId = cursor.getInt(cursor.getColumnIndex("AdvancedID"));
                    if (advanceId > 0) {
                        // The advanced settings are only registered when AdvancedID is positive.
                        setAdvanceBean(advanceId);
                    }
                    showOrigin = cursor.getInt(cursor.getColumnIndex("IsKeyboardShowOriginalValue")) == 1;
                    int scaleTransformId = cursor.getInt(cursor.getColumnIndex("ScaleTransformID"));
                    if (scaleTransformId != 0) {
                        try (Cursor c = UserPresenter.db.query("ScaleTransform", new String[]{"Gain", "Offset"}, "ID = ?", new String[]{String.valueOf(scaleTransformId)}, null, null, null)) {
                            if (c.moveToFirst()) {
                                try {
                                    BigDecimal gain = BigDecimal.valueOf(c.getFloat(c.getColumnIndex("Gain")));
                                    BigDecimal offset = new BigDecimal(c.getString(c.getColumnIndex("Offset")));
                                    scaleF = (origin) -> origin.multiply(gain).add(offset);
                                    // For gain 2 and offset 1.5, a value of 22 gives (22 − 1.5) /
                                    // 2 = 10.25, which becomes 10 for non-6 types and 10.25 for
                                    // type 6 with digit 2. A gain of zero makes the division throw
                                    // ArithmeticException.
                                    scaleR = type == 6 ? origin -> origin.subtract(offset).divide(gain, digit, HALF_UP) : origin -> origin.subtract(offset).divide(gain, 0, HALF_UP);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    int rangeDisplayId = cursor.getInt(cursor.getColumnIndex("RangeDisplayID"));
                    if (rangeDisplayId > 0) {
                        rangeDisplay = new RangeDisplayBean(rangeDisplayId);
                    }
                    int checkRangeValueId = cursor.getInt(cursor.getColumnIndex("CheckRangeValueID"));
                    // range is null when the ID is not positive or no RangeValue row exists,
                    // leaving min, max and both addresses unset.
                    String[] range = getRange(checkRangeValueId);
                    if (range != null) {
                        try {
                            // A null marker means fixed bounds; getRange puts "" here for variable
                            // bounds.
                            if (range[0] == null) {
                                if (type == 6) {
                                    // setScale rounds half up, so "12.345" with digit 2 becomes
                                    // 12.35.
                                    min = new BigDecimal(range[1]).setScale(digit, HALF_UP);
                                    max = new BigDecimal(range[2]).setScale(digit, HALF_UP);
                                } else {
                                    // movePointLeft treats the stored bound as a scaled integer
                                    // without rounding: "1500" with digit 2 becomes 15.00.
                                    min = new BigDecimal(range[1]).movePointLeft(digit);
                                    max = new BigDecimal(range[2]).movePointLeft(digit);
                                }
                            } else {
                                // Bound addresses are parsed as integers; isVariable later depends
                                // on minAddress being positive.
                                minAddress = Integer.parseInt(range[1]);
                                maxAddress = Integer.parseInt(range[2]);
                            }
                        } catch (NumberFormatException e) {
                            // If min parses but max fails, min stays set while max stays null, and
                            // getMax returns zero.
                            e.printStackTrace();
                        }
                    }
                    int showId = cursor.getInt(cursor.getColumnIndex("ShowID"));
                    if (showId > 0) {
                        // Show settings are kept by the superclass, which getAllId queries through
                        // getShowBitAddress and getShowWordAddress.
                        setShowBean(showId);
                    }
                }
            }
            // Only the first picture is kept, so a non-null array must have at least one entry.
            String[] pics = UserModel.getPictures(itemId);
            if (pics != null) {
                picture = pics[0];
            }
            // Index 0 is the background color and index 1 the font color; both stay 0 when null is
            // returned.
            int[] colors = UserModel.getBackgroundAndFontColors(itemId);
            if (colors != null) {
                color = colors[0];
                fontColor = colors[1];
            }
        }
    }

    /**
     * Returns {marker, lower, upper}, where a non-null marker means the two bounds are address
     * IDs, and null means fixed numbers. Gives null when rangeId is not positive, there is no
     * database, or no row matches.
     */
    private static String[] getRange(int rangeId) {
        String[] range = null;
        if (rangeId > 0 && UserPresenter.db != null) {
            try (Cursor c = UserPresenter.db.query("RangeValue", new String[]{"IsVariableBound", "LowerBound", "UperBound"
                    , "LowerBoundAddrID", "UperBoundAddrID"}, "ID = ?", new String[]{String.valueOf(rangeId)}, null, null, null)) {
                if (c.moveToFirst()) {
                    range = new String[3];
                    //当IsVariableBound为1的时候，表示上下限为变量，此时读取地址LowerBoundAddrID和UperBoundAddrID，range[0]非空作为标记
                    //否则为固定上下限，此时要读取LowerBound和UperBound
                    if (c.getInt(c.getColumnIndex("IsVariableBound")) == 1) {
                        // The empty string works only as a non-null flag; its contents are never
                        // read.
                        range[0] = "";
                        range[1] = c.getString(c.getColumnIndex("LowerBoundAddrID"));
                        range[2] = c.getString(c.getColumnIndex("UperBoundAddrID"));
                    } else {
                        range[1] = c.getString(c.getColumnIndex("LowerBound"));
                        range[2] = c.getString(c.getColumnIndex("UperBound"));
                    }
                }
            }
        }
        return range;
    }

    public int getType() {
        return type;
    }

    public int getFormat() {
        return format;
    }

    public boolean isPassword() {
        return password;
    }

    public int getWriteAddress() {
        return writeAddress;
    }

    public int getReadAddress() {
        return readAddress;
    }

    public short getFontSize() {
        return fontSize;
    }

    public int getPosition() {
        return position;
    }

    public int getFontColor() {
        return fontColor;
    }

    public int getDigit() {
        return digit;
    }

    public String getUnit() {
        return unit;
    }

    public String getPicture() {
        return picture;
    }

    public int getColor() {
        return color;
    }

    /**
     * Collects up to three positive IDs: the read address, then the bit show address (or, failing
     * that, the word show address), then the advanced address. The write address and bound
     * addresses are not included, and null replaces an empty result.
     */
    public int[] getAllId() {
        ArrayList<Integer> list = new ArrayList<>();
        if (readAddress > 0) {
            list.add(readAddress);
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
        int advanceAddr = getAdvanceAddr();
        if (advanceAddr > 0) {
            list.add(advanceAddr);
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

    public Scale getScaleF() {
        return scaleF;
    }

    public Scale getScaleR() {
        return scaleR;
    }

    public RangeDisplayBean getRangeDisplay() {
        return rangeDisplay;
    }

    public BigDecimal getMin() {
        // Falls back to zero when no bound was set or parsing failed.
        return min == null ? BigDecimal.ZERO : min;
    }

    /**
     * Converts in the same way as fixed bounds, e.g. "250" with digit 1 becomes 25.0 for non-6
     * types. If maxValue fails to parse, min is already replaced while max keeps its earlier
     * value.
     */
    public void setLimit(String minValue, String maxValue) {
        try {
            if (type == 6) {
                min = new BigDecimal(minValue).setScale(digit, HALF_UP);
                max = new BigDecimal(maxValue).setScale(digit, HALF_UP);
            } else {
                min = new BigDecimal(minValue).movePointLeft(digit);
                max = new BigDecimal(maxValue).movePointLeft(digit);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public BigDecimal getMax() {
        return max == null ? BigDecimal.ZERO : max;
    }

    public boolean isVariable() {
        // A bound address of 0 or below counts as fixed bounds, even if maxAddress is set.
        return minAddress > 0;
    }

    public int getMinAddress() {
        return minAddress;
    }

    public int getMaxAddress() {
        return maxAddress;
    }

    public short getHeadStyle() {
        return headStyle;
    }

    public int getLength() {
        return length;
    }

    public boolean isShowOrigin() {
        return showOrigin;
    }
}
