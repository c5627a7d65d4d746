/*
 * Loads a shape control's outline and fill from two tables. The constructor reads the row named by
 * tableName and id to get a ShapeId and a Show id. init then reads the Shape row for radii, join,
 * line type, width and colours, with one Alpha applied to both colours. Fields keep Java defaults
 * when the database is null or a row is missing, and the show getters and getAllId then fall back
 * to null, -1, false or null.
 */
package com.ixdavo.samkoonyun.control;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PathEffect;

import com.ixdavo.samkoonyun.cenum.LineStyle;
import com.ixdavo.samkoonyun.info.ShowBean;
import com.ixdavo.samkoonyun.presenter.UserPresenter;

import java.util.ArrayList;

/**
 * 描述：基础形状控件，所有形状控件基类
 */

public abstract class BaseShapeBean extends BaseControlBean {
    private int radiusX;
    private int radiusY;
    /**
     * Mapped from the Kind column by LineStyle; null until a Shape row is read.
     */
    private Paint.Join join;
    private int type;
    private byte lineWidth;
    private int lineColor;
    private int backgroundColor;
    /**
     * Private here, unlike in BaseLineBean, so subclasses cannot set it; only a positive Show id
     * creates it.
     */
    private ShowBean showBean;

    BaseShapeBean(String tableName, double posX, double posY, float posZ, double width, double height, int id) {
        super(posX, posY, posZ, width, height);
        if (UserPresenter.db != null) {
            try (Cursor cursor = UserPresenter.db.query(tableName, new String[]{"ShapeId", "Show"}, "Id = ?", new String[]{String.valueOf(id)}, null, null, null)) {
                if (cursor.moveToFirst()) {
                    // Style loads before showBean is created, and both are skipped when no row
                    // matches id.
                    init(cursor.getInt(cursor.getColumnIndex("ShapeId")));
                    int showId = cursor.getInt(cursor.getColumnIndex("Show"));
                    if (showId > 0) {
                        this.showBean = new ShowBean(showId);
                    }
                }
            }
        }
    }

    private void init(int id) {
        if (UserPresenter.db != null) {
            try (Cursor cursor = UserPresenter.db.query("Shape",
                    new String[]{"Alpha", "XRadius", "YRadius", "Kind",
                            "LineType", "LineWidth", "LineColor", "FillStyle", "BcgColor"},
                    "Id = ?", new String[]{String.valueOf(id)}, null, null, null)) {
                if (cursor.moveToFirst()) {
                    // Read once and reused for lineColor and backgroundColor so both share the
                    // same transparency.
                    final int alpha = cursor.getInt(cursor.getColumnIndex("Alpha"));
                    radiusX = cursor.getInt(cursor.getColumnIndex("XRadius"));
                    radiusY = cursor.getInt(cursor.getColumnIndex("YRadius"));
                    join = LineStyle.getStrokeJoin(cursor.getInt(cursor.getColumnIndex("Kind")));
                    type = cursor.getInt(cursor.getColumnIndex("LineType"));
                    // The byte cast keeps only the low 8 bits, so widths above 127 wrap negative;
                    // zero is then raised to 1.
                    lineWidth = (byte) cursor.getInt(cursor.getColumnIndex("LineWidth"));
                    if (lineWidth == 0) lineWidth = 1;
                    // LineColor is decimal red, green and blue joined by '+'; for example
                    // "0+0+255" with alpha 128 gives half-transparent blue, 0x800000FF.
                    String[] temp = cursor.getString(cursor.getColumnIndex("LineColor")).split("\\+");
                    try {
                        lineColor = Color.argb(alpha, Integer.parseInt(temp[0]),
                                Integer.parseInt(temp[1]), Integer.parseInt(temp[2]));
                    } catch (NumberFormatException e) {
                        // A non-numeric channel leaves lineColor at 0, fully transparent black,
                        // and loading goes on to the fill.
                        e.printStackTrace();
                    }
                    // FillStyle 0 gives a transparent background without reading BcgColor; any
                    // other value parses BcgColor the same way as LineColor.
                    if (cursor.getInt(cursor.getColumnIndex("FillStyle")) == 0) {
                        backgroundColor = Color.TRANSPARENT;
                    } else {
                        temp = cursor.getString(cursor.getColumnIndex("BcgColor")).split("\\+");
                        try {
                            backgroundColor = Color.argb(alpha, Integer.parseInt(temp[0]),
                                    Integer.parseInt(temp[1]), Integer.parseInt(temp[2]));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取 X 轴半径
     *
     * @return X 轴半径
     */
    public final int getRadiusX() {
        return radiusX;
    }

    /**
     * 获取 Y 轴半径
     *
     * @return Y 轴半径
     */
    public final int getRadiusY() {
        return radiusY;
    }

    /**
     * 获取形状
     *
     * @return 形状
     */
    public final Paint.Join getJoin() {
        return join;
    }

    /**
     * 获取样式类型
     *
     * @return 样式类型
     */
    public final int getType() {
        return type;
    }

    /**
     * 获取线条类型（实线、虚线...）
     *
     * @return 线条类型（实线、虚线...）
     */
    public final PathEffect getLineType() {
        return LineStyle.getPathEffect(type, lineWidth);
    }

    /**
     * 获取线条宽度
     *
     * @return 线条宽度
     */
    public final byte getLineWidth() {
        return lineWidth;
    }

    /**
     * 获取线条颜色
     *
     * @return 线条颜色
     */
    public final int getLineColor() {
        return lineColor;
    }

    /**
     * 获取背景颜色
     *
     * @return 背景颜色
     */
    public final int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * 获取显示等级，未设置显示时返回{@code null}
     *
     * @return 显示等级，未设置显示时返回 {@code null}
     */
    public final Byte getShowLevel() {
        return showBean == null ? null : showBean.getLevel();
    }

    /**
     * 获取位显示的地址 ID
     *
     * @return 位显示的地址 ID
     */
    public final int getShowBitAddress() {
        // -1 marks a control without show settings, which getAllId filters out with its positive
        // check.
        return showBean == null ? -1 : showBean.getBitAddress();
    }

    /**
     * 获取等级是否有效（位）
     *
     * @return 等级是否有效
     */
    public final boolean getShowBitValidStatus() {
        return showBean != null && showBean.isBitValidStatus();
    }

    /**
     * 获取字显示组
     *
     * @return 字显示组
     */
    public final ShowBean.WordShow getWordShow() {
        return showBean == null ? null : showBean.getWordShow();
    }

    /**
     * 获取字显示的地址 ID
     *
     * @return 字显示的地址 ID
     */
    public final int getShowWordAddress() {
        ShowBean.WordShow showWord = getWordShow();
        return showWord == null ? -1 : showWord.getWordAddress();
    }

    /**
     * 获取显示与响应的所有地址 ID
     *
     * @return 显示与响应的所有地址 ID
     */
    public final int[] getAllId() {
        // A positive bit address is used alone, otherwise a positive word address; for example bit
        // -1 and word 3 give {3}, and with neither the result is null.
        ArrayList<Integer> addresses = new ArrayList<>();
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

}
