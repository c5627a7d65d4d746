/*
 * Loads a date display item's settings from its ControlDateDisplay row. Two indexes become a date
 * pattern string, and font size and alignment are read from the same row. Background and font
 * colours are then taken from the item's colour list. With no matching row, the pattern stays null
 * and size and alignment stay 0, but colours are still loaded.
 */
package com.ixdavo.samkoonyun.control;

import android.database.Cursor;

import com.ixdavo.samkoonyun.info.Text;
import com.ixdavo.samkoonyun.model.UserModel;
import com.ixdavo.samkoonyun.presenter.UserPresenter;

import java.util.regex.Pattern;

public final class DateBean extends BaseControlBean {
    /**
     * A pattern such as "dd-MM-yyyy", built from the order index and then the separator index.
     */
    private String format;
    private short fontSize;
    private int position;
    private int color;
    private int fontColor;

    private static final Pattern PATTERN = Pattern.compile("/");

    public DateBean(int itemId, double x, double y, float posZ, double w, double h, int textDisplayId) {
        super(x, y, posZ, w, h);
        if (UserPresenter.db != null) {
            try (Cursor cursor = UserPresenter.db.query("ControlDateDisplay", new String[] {"FormatIndex", "SeparateIndex", "Fontsize", "TextAlginment"}, "ID = ?", new String[] {String.valueOf(textDisplayId)}, null, null, null)) {
                if (cursor.moveToFirst()) {
                    // Index 1 and any unlisted index fall through to the year-first,
                    // four-digit-year pattern.
                    switch (cursor.getInt(cursor.getColumnIndex("FormatIndex"))) {
                        case 0:
                            format = "yy/MM/dd";
                            break;
                        case 2:
                            format = "MM/dd/yy";
                            break;
                        case 3:
                            format = "MM/dd/yyyy";
                            break;
                        case 4:
                            format = "dd/MM/yy";
                            break;
                        case 5:
                            format = "dd/MM/yyyy";
                            break;
                        default:
                            format = "yyyy/MM/dd";
                            break;
                    }
                    // For example, FormatIndex 3 with SeparateIndex 2 gives "MM-dd-yyyy"; 0 or an
                    // unknown value keeps the slashes.
                    switch (cursor.getInt(cursor.getColumnIndex("SeparateIndex"))) {
                        case 0:
                        default:
                            break;
                        case 1:
                            format = PATTERN.matcher(format).replaceAll(".");
                            break;
                        case 2:
                            format = PATTERN.matcher(format).replaceAll("-");
                            break;
                    }
                    // The stored float is truncated toward zero, e.g. 12.7 becomes 12.
                    fontSize = (short) cursor.getFloat(cursor.getColumnIndex("Fontsize"));
                    // The stored alignment is offset by 3 before Text.getGravity maps it.
                    position = Text.getGravity(cursor.getInt(cursor.getColumnIndex("TextAlginment")) + 3);
                }
            }
            // Index 0 is the background colour and index 1 the font colour; a null result leaves
            // both at 0.
            int[] colors = UserModel.getBackgroundAndFontColors(itemId);
            if (colors != null) {
                color = colors[0];
                fontColor = colors[1];
            }
        }
    }

    public synchronized String getFormat() {
        return format;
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

    public int getColor() {
        return color;
    }
}
