/*
 * Loads the value range and the low and high colours for one RangeDisplay row by id. The
 * constructor reads that row, follows its RangeValueID into RangeValue for the bounds, then parses
 * four colour strings into Android colour ints. The bound pair and each colour are parsed inside
 * their own try, so a bad value leaves only that field at its default. Bounds default to null,
 * which the getters report as zero, and colours default to 0.
 */
package com.ixdavo.samkoonyun.info;

import android.database.Cursor;
import android.graphics.Color;

import com.ixdavo.samkoonyun.presenter.UserPresenter;

import java.math.BigDecimal;

public final class RangeDisplayBean {
    private BigDecimal min;
    private BigDecimal max;
    private int lowTextColor;
    private int lowBackground;
    private int highTextColor;
    private int highBackground;

    public RangeDisplayBean(int id) {

        if (UserPresenter.db != null) {
            try (Cursor cursor1 = UserPresenter.db.query("RangeDisplay", new String[]{"RangeValueID", "InadequateTextClor", "InadequateBackgroundColor",
                    "OverflowTextClor", "OverflowBackgroundColor"}, "ID = ?", new String[]{String.valueOf(id)}, null, null, null)) {
                // Nothing below runs without a matching RangeDisplay row. The colour reads below
                // run whether or not the RangeValue lookup found a row.
                if (cursor1.moveToFirst()) {
                    try (Cursor cursor = UserPresenter.db.query("RangeValue", new String[]{"LowerBound", "UperBound"}, "ID = ?",
                            new String[]{String.valueOf(cursor1.getInt(cursor1.getColumnIndex("RangeValueID")))}, null, null, null)) {
                        if (cursor.moveToFirst()) {
                            try {
                                // If min parses but max fails, min is kept and getMax falls back
                                // to zero.
                                min = new BigDecimal(cursor.getString(cursor.getColumnIndex("LowerBound")));
                                max = new BigDecimal(cursor.getString(cursor.getColumnIndex("UperBound")));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Colours are stored as "r+g+b", and the plus sign is escaped because split
                    // takes a regex. For example, "255+128+0" splits into three parts and becomes
                    // Color.rgb(255, 128, 0).
                    String[] lowTextColors = cursor1.getString(cursor1.getColumnIndex("InadequateTextClor")).split("\\+");
                    try {
                        lowTextColor = Color.rgb(Integer.parseInt(lowTextColors[0]), Integer.parseInt(lowTextColors[1]), Integer.parseInt(lowTextColors[2]));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    String[] lowBackgroundColors = cursor1.getString(cursor1.getColumnIndex("InadequateBackgroundColor")).split("\\+");
                    try {
                        lowBackground = Color.rgb(Integer.parseInt(lowBackgroundColors[0]), Integer.parseInt(lowBackgroundColors[1]), Integer.parseInt(lowBackgroundColors[2]));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    String[] highTextColors = cursor1.getString(cursor1.getColumnIndex("OverflowTextClor")).split("\\+");
                    try {
                        highTextColor = Color.rgb(Integer.parseInt(highTextColors[0]), Integer.parseInt(highTextColors[1]), Integer.parseInt(highTextColors[2]));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    String[] highBackgroundColors = cursor1.getString(cursor1.getColumnIndex("OverflowBackgroundColor")).split("\\+");
                    try {
                        highBackground = Color.rgb(Integer.parseInt(highBackgroundColors[0]), Integer.parseInt(highBackgroundColors[1]), Integer.parseInt(highBackgroundColors[2]));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public BigDecimal getMin() {
        // Null here means the bound was missing or could not be parsed, so zero is returned
        // instead of null.
        return min == null ? BigDecimal.ZERO : min;
    }

    public BigDecimal getMax() {
        return max == null ? BigDecimal.ZERO : max;
    }

    public int getLowTextColor() {
        return lowTextColor;
    }

    public int getLowBackground() {
        return lowBackground;
    }

    public int getHighTextColor() {
        return highTextColor;
    }

    public int getHighBackground() {
        return highBackground;
    }
}
