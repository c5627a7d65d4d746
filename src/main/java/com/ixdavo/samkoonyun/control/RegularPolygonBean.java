/*
 * Holds the drawing settings of a regular polygon control: the number of edges, the line style,
 * width and color, and the fill color, all read once from the ControlRegularPolygon row with this
 * id. Colors are stored as plus-separated red, green and blue text and are combined with one
 * shared alpha value.
 */
package com.ixdavo.samkoonyun.control;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PathEffect;

import com.ixdavo.samkoonyun.cenum.LineStyle;
import com.ixdavo.samkoonyun.presenter.UserPresenter;

/**
 * 正多边形控件相关数据
 */
public final class RegularPolygonBean extends BaseControlBean {
    /**
     * 多边形边数
     */
    private int edge;
    /**
     * 线条类型
     */
    private int type;
    /**
     * 线条宽度
     */
    private int lineWidth;
    /**
     * 线条颜色
     */
    private int lineColor;
    /**
     * 背景颜色
     */
    private int color;

    public RegularPolygonBean(double x, double y, float posZ, double width, double height, int id) {
        super(x, y, posZ, width, height);
        if (UserPresenter.db != null) {
            try (Cursor cursor = UserPresenter.db.query("ControlRegularPolygon",
                    new String[]{"Edge", "Alpha", "LineType",
                            "LineWidth", "LineColor", "Style", "BcgColor"},
                    "Id = ?", new String[]{String.valueOf(id)}, null, null, null)) {
                if (cursor.moveToFirst()) {
                    edge = cursor.getInt(cursor.getColumnIndex("Edge"));
                    // One Alpha value is applied to both the line color and the background color.
                    int alpha = cursor.getInt(cursor.getColumnIndex("Alpha"));
                    type = cursor.getInt(cursor.getColumnIndex("LineType"));
                    lineWidth = cursor.getInt(cursor.getColumnIndex("LineWidth"));
                    try {
                        // The text is split on '+', so "255+0+0" with alpha 255 becomes opaque
                        // red; a part that is not a number leaves lineColor at 0.
                        String[] s = cursor.getString(cursor.getColumnIndex("LineColor")).split("\\+");
                        lineColor = Color.argb(alpha, Integer.parseInt(s[0]),
                                Integer.parseInt(s[1]), Integer.parseInt(s[2]));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // Style 0 means no fill, so the background is fully transparent and BcgColor
                    // is never read.
                    if (cursor.getInt(cursor.getColumnIndex("Style")) == 0) {
                        color = Color.TRANSPARENT;
                    } else {
                        try {
                            String[] s = cursor.getString(cursor.getColumnIndex("BcgColor")).split("\\+");
                            color = Color.argb(alpha, Integer.parseInt(s[0]),
                                    Integer.parseInt(s[1]), Integer.parseInt(s[2]));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    public int getEdge() {
        return edge;
    }

    public int getType() {
        return type;
    }

    /**
     * Asks LineStyle on each call for the PathEffect that matches the stored line type and width.
     */
    public PathEffect getLineType() {
        return LineStyle.getPathEffect(type, lineWidth);
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public int getLineColor() {
        return lineColor;
    }

    public int getColor() {
        return color;
    }
}
