/*
 * Loads a numeric display control from the ControlNumberDisplay row whose ID is idFromNode. The
 * constructor reads type, format, font, alignment and digit settings, and an optional unit. It
 * builds an optional linear scale from the ScaleTransform table and optional RangeDisplayBean and
 * ShowBean objects. Last it takes the first picture and the background and font colors from
 * UserModel. Everything is fixed after construction: getters return stored values, or null and -1
 * for parts that were not configured, and getAllId lists the positive addresses the display reads.
 */
package com.ixdavo.samkoonyun.control;

import android.database.Cursor;

import com.ixdavo.samkoonyun.info.RangeDisplayBean;
import com.ixdavo.samkoonyun.info.ShowBean;
import com.ixdavo.samkoonyun.info.Text;
import com.ixdavo.samkoonyun.model.UserModel;
import com.ixdavo.samkoonyun.presenter.Scale;
import com.ixdavo.samkoonyun.presenter.UserPresenter;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 数字显示器
 */

public final class NumberDisplayBean extends BaseControlBean {
    /**
     * Raw DataTypeIndex and DataDisplayTypeIndex codes, stored unchanged.
     */
    private int type;
    private int format;
    private int address;
    private short fontSize;
    private int position;

    /**
     * Maps a raw value to a displayed value; null when no transform is configured or the offset
     * fails to parse.
     */
    private Scale scaleF;
    private RangeDisplayBean rangeDisplay;

    private int color;
    private int fontColor;

    private ShowBean showBean;

    /**
     * Stays empty unless IsUseUnit is 1.
     */
    private String unit = "";
    private String picture;

    private short headStyle;
    /**
     * length comes from the Digits column and digit from DecimalDigits.
     */
    private int length;
    private int digit;

    /**
     * Without a database every field keeps its default: unit stays "", picture null and both
     * colors 0.
     */
    public NumberDisplayBean(int itemId, double x, double y, float posZ, double width, double height, int idFromNode) {
        super(x, y, posZ, width, height);
        if (UserPresenter.db != null) {
            String[] columns = new String[]{"DataTypeIndex", "DataDisplayTypeIndex", "MonitorAddrID", "FontSize", "TextAlginment",
                    "TextHeaderStyle", "Digits", "DecimalDigits", "IsUseUnit", "UnitName", "ScaleTransformID"
                    , "RangeDisplayID", "ShowID"};
            try (Cursor cursor = UserPresenter.db.query("ControlNumberDisplay", columns, "ID = ?", new String[]{String.valueOf(idFromNode)}, null, null, null)) {
                if (cursor.moveToFirst()) {
                    type = cursor.getInt(cursor.getColumnIndex("DataTypeIndex"));
                    format = cursor.getInt(cursor.getColumnIndex("DataDisplayTypeIndex"));
                    address = cursor.getInt(cursor.getColumnIndex("MonitorAddrID"));
                    fontSize = cursor.getShort(cursor.getColumnIndex("FontSize"));
                    // The stored alignment index is shifted by 3 before Text.getGravity converts
                    // it, so the column value and the index Text.getGravity receives differ by
                    // that offset.
                    position = Text.getGravity(cursor.getInt(cursor.getColumnIndex("TextAlginment")) + 3);
                    headStyle = cursor.getShort(cursor.getColumnIndex("TextHeaderStyle"));
                    length = cursor.getInt(cursor.getColumnIndex("Digits"));
                    digit = cursor.getInt(cursor.getColumnIndex("DecimalDigits"));
                    if (cursor.getInt(cursor.getColumnIndex("IsUseUnit")) == 1) {
                        unit = cursor.getString(cursor.getColumnIndex("UnitName"));
                    }
                    int scaleTransformId = cursor.getInt(cursor.getColumnIndex("ScaleTransformID"));
                    // A ScaleTransformID of 0 means no scaling; any other ID is looked up, and if
                    // no row matches, scaleF stays null.
                    if (scaleTransformId != 0) {
                        try (Cursor c = UserPresenter.db.query("ScaleTransform", new String[]{"Gain", "Offset"}, "ID = ?", new String[]{String.valueOf(scaleTransformId)}, null, null, null)) {
                            if (c.moveToFirst()) {
                                try {
                                    // Gain is read as a float and converted with
                                    // BigDecimal.valueOf, while Offset is parsed from the column's
                                    // string form.
                                    BigDecimal gain = BigDecimal.valueOf(c.getFloat(c.getColumnIndex("Gain")));
                                    BigDecimal offset = new BigDecimal(c.getString(c.getColumnIndex("Offset")));
                                    // The lambda captures gain and offset, so with gain 2 and
                                    // offset 1.5 a raw value of 10 becomes 10 × 2 + 1.5 = 21.5.
                                    scaleF = (origin) -> origin.multiply(gain).add(offset);
                                } catch (NumberFormatException e) {
                                    // An unparsable number is only logged, leaving scaleF null.
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    int rangeDisplayId = cursor.getInt(cursor.getColumnIndex("RangeDisplayID"));
                    // Only positive IDs create the range and show beans; 0 or a negative ID leaves
                    // the getter returning null.
                    if (rangeDisplayId > 0) {
                        rangeDisplay = new RangeDisplayBean(rangeDisplayId);
                    }
                    int showId = cursor.getInt(cursor.getColumnIndex("ShowID"));
                    if (showId > 0) {
                        showBean = new ShowBean(showId);
                    }
                }
            }
            // Only the first picture is kept, so a non-null array must have at least one entry.
            String[] pics = UserModel.getPictures(itemId);
            if (pics != null) {
                picture = pics[0];
            }
            // Index 0 becomes the background color and index 1 the font color; a null result
            // leaves both at 0.
            int[] colors = UserModel.getBackgroundAndFontColors(itemId);
            if (colors != null) {
                color = colors[0];
                fontColor = colors[1];
            }
        }
    }

    public int getType() {
        return type;
    }

    public int getFormat() {
        return format;
    }

    public int getAddress() {
        return address;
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

    public RangeDisplayBean getRangeDisplay() {
        return rangeDisplay;
    }

    public Byte getShowLevel() {
        return showBean == null ? null : showBean.getLevel();
    }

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
     * Keeps only positive IDs, and a positive bit address takes the place of the word address.
     * Monitor address 7 with bit address 3 gives [7, 3]; if nothing is positive it returns null.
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

    /**
     * null when no transform was configured or its offset failed to parse.
     */
    public Scale getScaleF() {
        return scaleF;
    }

    public short getHeadStyle() {
        return headStyle;
    }

    public int getLength() {
        return length;
    }
}
