/*
 * Loads the style of a line control from the Line table and hands it, along with its visibility
 * lookups, to drawing code. Subclasses call the base constructor with the control's position and
 * size, then call init with a line row id. They fill the shared points list and the showBean field
 * themselves. init must run after the super constructor, because arrow points are shifted by
 * getPosX and getPosY. When the database is null or no row matches, every field keeps its Java
 * default, so arrowStyle reads as ARROW_NO and arrowPoints stays null.
 */
package com.ixdavo.samkoonyun.control;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.PointF;

import com.ixdavo.samkoonyun.cenum.LineStyle;
import com.ixdavo.samkoonyun.info.ShowBean;
import com.ixdavo.samkoonyun.presenter.UserPresenter;

import java.util.ArrayList;

/**
 * 描述：基础线条，所有的线条控件基类
 */

public abstract class BaseLineBean extends BaseControlBean {
    /**
     * Vertices of the line relative to the control origin; this class never adds to it, subclasses
     * do, and getPoints returns this same list.
     */
    final ArrayList<PointF> points = new ArrayList<>();
    /**
     * Raw line type code from the table; getLineType passes it with lineWidth to LineStyle to get
     * a PathEffect.
     */
    private int type;
    private byte lineWidth;
    private int color;
    /**
     * 箭头样式
     *
     * @see #ARROW_NO
     * @see #ARROW_TRIANGLE
     * @see #ARROW_LINE
     * @see #ARROW_TAIL
     * @see #ARROW_DIAMOND
     * @see #ARROW_CIRCLE
     */
    private int arrowStyle;
    /**
     * 箭头的点的坐标
     */
    private ArrayList<PointF> arrowPoints;
    /**
     * Cap mapped from the PointStyle column; null until init reads a row.
     */
    private Paint.Cap pointStyle;
    /**
     * Visibility settings, package-private so subclasses can set it; while null the show getters
     * fall back to null, -1 or false.
     */
    ShowBean showBean;

    BaseLineBean(double posX, double posY,
                 float posZ, double width, double height) {
        super(posX, posY, posZ, width, height);
    }

    /**
     * Reads the first Line row with this id into the style fields; a null database or missing row
     * leaves them untouched.
     */
    final void init(int lineId) {
        if (UserPresenter.db != null) {
            try (Cursor cursor = UserPresenter.db.query("Line",
                    new String[]{"Alpha", "Type", "Width", "Color", "ArrowStyle", "PointStyle", "ArrowPt1X", "ArrowPt1Y",
                            "ArrowPt2X", "ArrowPt2Y", "ArrowPt3X", "ArrowPt3Y", "ArrowPt4X", "ArrowPt4Y"},
                    "Id = ?", new String[]{String.valueOf(lineId)}, null, null, null)) {
                if (cursor.moveToFirst()) {
                    type = cursor.getInt(cursor.getColumnIndex("Type"));
                    // The byte cast keeps only the low 8 bits, so stored widths above 127 turn
                    // negative, for example 200 becomes -56; zero is then raised to 1.
                    lineWidth = (byte) cursor.getInt(cursor.getColumnIndex("Width"));
                    if (lineWidth == 0) lineWidth = 1;
                    arrowStyle = cursor.getInt(cursor.getColumnIndex("ArrowStyle"));
                    pointStyle = LineStyle.getCap(cursor.getInt(cursor.getColumnIndex("PointStyle")));
                    // Color holds decimal red, green and blue joined by '+', while Alpha has its
                    // own column; for example Alpha 255 with "255+0+0" gives opaque red,
                    // 0xFFFF0000.
                    String[] temp = cursor.getString(cursor.getColumnIndex("Color"))
                            .split("\\+");
                    try {
                        color = Color.argb(cursor.getInt(cursor.getColumnIndex("Alpha")), Integer.parseInt(temp[0]),
                                Integer.parseInt(temp[1]), Integer.parseInt(temp[2]));
                    } catch (NumberFormatException e) {
                        // A non-numeric channel leaves color at 0 and loading continues with the
                        // arrow settings.
                        e.printStackTrace();
                    }
                    // arrowPoints is created only for an arrow style, so it is null for ARROW_NO
                    // and callers must check it.
                    if (arrowStyle != ARROW_NO) {
                        arrowPoints = new ArrayList<>();
                        try {
                            // A style code outside 1 to 5 matches no case and leaves arrowPoints
                            // empty but non-null.
                            switch (arrowStyle) {
                                case ARROW_TRIANGLE:
                                case ARROW_LINE:
                                    // Points are added from the highest numbered column down, here
                                    // 3, 2, 1, each shifted by the control position so it is
                                    // relative to the control; for example ArrowPt3X 120 with posX
                                    // 100 gives x 20.
                                    arrowPoints.add(new PointF(
                                            Float.parseFloat(cursor.getString(cursor.getColumnIndex("ArrowPt3X"))) - (float) getPosX(),
                                            Float.parseFloat(cursor.getString(cursor.getColumnIndex("ArrowPt3Y"))) - (float) getPosY()));
                                    arrowPoints.add(new PointF(
                                            Float.parseFloat(cursor.getString(cursor.getColumnIndex("ArrowPt2X"))) - (float) getPosX(),
                                            Float.parseFloat(cursor.getString(cursor.getColumnIndex("ArrowPt2Y"))) - (float) getPosY()));
                                    arrowPoints.add(new PointF(
                                            Float.parseFloat(cursor.getString(cursor.getColumnIndex("ArrowPt1X"))) - (float) getPosX(),
                                            Float.parseFloat(cursor.getString(cursor.getColumnIndex("ArrowPt1Y"))) - (float) getPosY()));
                                    break;
                                case ARROW_TAIL:
                                case ARROW_DIAMOND:
                                    // Four-point arrows keep the same reversed order, 4, 3, 2, 1.
                                    arrowPoints.add(new PointF(
                                            Float.parseFloat(cursor.getString(cursor.getColumnIndex("ArrowPt4X"))) - (float) getPosX(),
                                            Float.parseFloat(cursor.getString(cursor.getColumnIndex("ArrowPt4Y"))) - (float) getPosY()));
                                    arrowPoints.add(new PointF(
                                            Float.parseFloat(cursor.getString(cursor.getColumnIndex("ArrowPt3X"))) - (float) getPosX(),
                                            Float.parseFloat(cursor.getString(cursor.getColumnIndex("ArrowPt3Y"))) - (float) getPosY()));
                                    arrowPoints.add(new PointF(
                                            Float.parseFloat(cursor.getString(cursor.getColumnIndex("ArrowPt2X"))) - (float) getPosX(),
                                            Float.parseFloat(cursor.getString(cursor.getColumnIndex("ArrowPt2Y"))) - (float) getPosY()));
                                    arrowPoints.add(new PointF(
                                            Float.parseFloat(cursor.getString(cursor.getColumnIndex("ArrowPt1X"))) - (float) getPosX(),
                                            Float.parseFloat(cursor.getString(cursor.getColumnIndex("ArrowPt1Y"))) - (float) getPosY()));
                                    break;
                                case ARROW_CIRCLE:
                                    arrowPoints.add(new PointF(
                                            Float.parseFloat(cursor.getString(cursor.getColumnIndex("ArrowPt1X"))) - (float) getPosX(),
                                            Float.parseFloat(cursor.getString(cursor.getColumnIndex("ArrowPt1Y"))) - (float) getPosY()));
                                    // This second entry is not shifted and carries ArrowPt2X as x
                                    // and 0 as y, so unlike the other entries it is not a position
                                    // relative to the control.
                                    arrowPoints.add(new PointF(
                                            Float.parseFloat(cursor.getString(cursor.getColumnIndex("ArrowPt2X"))),
                                            0));
                                    break;
                            }
                        } catch (NumberFormatException e) {
                            // A parse failure stops adding, so arrowPoints keeps only the points
                            // added before the bad value.
                            e.printStackTrace();
                        }
                    }

                }
            }
        }
    }

    /**
     * 获取点
     *
     * @return 点
     */
    public final ArrayList<PointF> getPoints() {
        return points;
    }

    /**
     * 获取线条类型
     *
     * @return 线条类型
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
        // Delegates to LineStyle on each call with the stored type and the width already raised
        // from 0 to 1.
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
     * 获取颜色
     *
     * @return 颜色
     */
    public final int getColor() {
        return color;
    }

    /**
     * 获取箭头样式
     *
     * @return 箭头样式
     */
    public final int getArrowStyle() {
        return arrowStyle;
    }

    /**
     * 获取点样式
     *
     * @return 点样式
     */
    public final Paint.Cap getPointStyle() {
        return pointStyle;
    }

    /**
     * 获取箭头的点
     *
     * @return 箭头的点
     */
    public final ArrayList<PointF> getArrowPoints() {
        return arrowPoints;
    }

    /**
     * 获取显示等级，未设置显示时返回{@code null}
     *
     * @return 显示等级，未设置显示时返回 {@code null}
     */
    public final Byte getShowLevel() {
        // A boxed Byte so that null, not 0, can mean no show settings.
        return showBean == null ? null : showBean.getLevel();
    }

    /**
     * 获取位显示的地址 ID
     *
     * @return 位显示的地址 ID
     */
    public final int getShowBitAddress() {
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
        // A positive bit address wins over a word address, so at most one id is returned; 0 and
        // the -1 from an unset showBean are skipped. For example bit -1 and word 7 give {7}, and
        // with neither the result is null rather than an empty array.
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

    /**
     * 箭头样式：无箭头
     */
    public static final int ARROW_NO = 0;
    /**
     * 箭头样式：附带三角形的箭头
     */
    public static final int ARROW_TRIANGLE = 1;
    /**
     * 箭头样式：不附带三角形的箭头
     */
    public static final int ARROW_LINE = 2;
    /**
     * 箭头样式：燕尾箭头
     */
    public static final int ARROW_TAIL = 3;
    /**
     * 箭头样式：菱形箭头
     */
    public static final int ARROW_DIAMOND = 4;
    /**
     * 箭头样式：圆形箭头
     */
    public static final int ARROW_CIRCLE = 5;

}
