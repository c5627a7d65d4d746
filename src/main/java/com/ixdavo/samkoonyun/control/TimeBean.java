/*
 * Holds the display settings of a clock control: a 24-hour time pattern, font size, alignment
 * gravity and two colors, all fixed once in the constructor. Without db or a matching row, format
 * stays null and the numeric fields stay 0.
 */
package com.ixdavo.samkoonyun.control;

import android.database.Cursor;

import com.ixdavo.samkoonyun.info.Text;
import com.ixdavo.samkoonyun.model.UserModel;
import com.ixdavo.samkoonyun.presenter.UserPresenter;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间显示控件相关数据
 */
public final class TimeBean extends BaseControlBean {
    /**
     * 格式化时间，24小时制
     */
    private SimpleDateFormat format;
    /**
     * 字体大小
     */
    private short fontSize;
    /**
     * 对齐方式
     */
    private int position;
    /**
     * 颜色
     */
    private int color;
    /**
     * 字体颜色
     */
    private int fontColor;

    /**
     * Reads time format, font size and alignment from the ControlTimeDisplay row with this id.
     * Background and font colors come from itemId.
     */
    public TimeBean(int itemId, double x, double y, float posZ, double width, double height, int id) {
        super(x, y, posZ, width, height);
        if (UserPresenter.db != null) {
            try (Cursor cursor = UserPresenter.db.query("ControlTimeDisplay",
                    new String[]{"FormatIndex", "Fontsize", "TextAlginment"},
                    "ID = ?", new String[]{String.valueOf(id)}, null, null, null)) {
                if (cursor.moveToFirst()) {
                    // Index 0 gives HH:mm, 2 gives HH-mm-ss and 3 gives HH-mm; 1 and any other
                    // value fall back to HH:mm:ss.
                    switch (cursor.getInt(cursor.getColumnIndex("FormatIndex"))) {
                        case 0:
                            format = new SimpleDateFormat("HH:mm", Locale.CHINA);
                            break;
                        case 2:
                            format = new SimpleDateFormat("HH-mm-ss", Locale.CHINA);
                            break;
                        case 3:
                            format = new SimpleDateFormat("HH-mm", Locale.CHINA);
                            break;
                        default:
                            format = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
                            break;
                    }
                    // The cast truncates the float size, so 12.7 becomes 12.
                    fontSize = (short) cursor.getFloat(cursor.getColumnIndex("Fontsize"));
                    // The stored alignment is offset by 3 before it is turned into a gravity, so a
                    // stored 0 is passed as 3.
                    position = Text.getGravity(cursor.getInt(cursor.getColumnIndex("TextAlginment")) + 3);
                }
            }
            // Index 0 of the returned array is the background color and index 1 the font color;
            // when the array is null, both stay 0.
            int[] backgroundAndFontColors = UserModel.getBackgroundAndFontColors(itemId);
            if (backgroundAndFontColors != null) {
                color = backgroundAndFontColors[0];
                fontColor = backgroundAndFontColors[1];
            }
        }
    }

    /**
     * Synchronized on this bean, it returns the same SimpleDateFormat instance on every call, so
     * all callers share one formatter.
     */
    public synchronized SimpleDateFormat getFormat() {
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
