/*
 * Renders a regular polygon with a given number of edges into a bitmap stretched to the control's
 * width and height. The constructor places the vertices on a circle, finds their bounding box and
 * scales them into the control, keeping the result as a path. init then paints that path once into
 * a bitmap, fill first and outline on top, and hands the bitmap to the view.
 */
package com.ixdavo.samkoonyun.presenter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.ixdavo.samkoonyun.control.RegularPolygonBean;
import com.ixdavo.samkoonyun.view.customview.CustomYunView;

/**
 * 正多边形[基本控件]
 *
 */
public final class RegularPolygonPresenter extends BaseControlPresenter {

    /**
     * 多边形属性
     */
    private final RegularPolygonBean bean;
    /**
     * 多边形路径
     */
    private final Path path = new Path();

    /**
     * 构造方法
     *
     * @param bean 正多边形控件数据对象
     */
    public RegularPolygonPresenter(RegularPolygonBean bean) {
        controlBean = bean;
        this.bean = bean;

        int edge = bean.getEdge();
        double height = bean.getHeight(), radius = height / 2;
        PointF[] points = new PointF[edge];
        // The first vertex sits at the top centre of a circle whose radius is half the height;
        // later vertices go counter-clockwise, since x subtracts the sine.
        points[0] = new PointF((float) radius, 0);
        double x, y, angle;
        // Bounds start from the first vertex's coordinates, (radius, 0).
        double minX = radius, maxX = radius, minY = 0, maxY = 0;
        for (int i = 1; i < edge; i++) {
            angle = i * 2.0 * Math.PI / edge;
            x = radius - StrictMath.sin(angle) * radius;
            if (x < minX) {
                minX = x;
            }
            if (x > maxX) {
                maxX = x;
            }
            y = radius - StrictMath.cos(angle) * radius;
            if (y < minY) {
                minY = y;
            }
            if (y > maxY) {
                maxY = y;
            }
            points[i] = new PointF((float) x, (float) y);
        }
        // Each axis is scaled separately to fill the control minus the line width, then shifted by
        // half the line width. For three edges and height 100 the vertices are (50,0), about
        // (6.7,75) and (93.3,75), so the y span of 75 is stretched to the height minus the line
        // width. With fewer than three edges at least one span is zero and the path stays empty.
        if (maxX > minX && maxY > minY) {
            double lineWidth = bean.getLineWidth();
            double halfLineW = lineWidth / 2;
            float newX = (float) ((bean.getWidth() - lineWidth) / (maxX - minX));
            float newY = (float) ((height - lineWidth) / (maxY - minY));
            PointF p = points[0];
            float startX = (float) ((p.x - minX) * newX + halfLineW);
            float startY = (float) ((p.y - minY) * newY + halfLineW);
            path.moveTo(startX, startY);
            for (int i = 1; i < edge; i++) {
                p = points[i];
                path.lineTo((float) ((p.x - minX) * newX + halfLineW), (float) ((p.y - minY) * newY + halfLineW));
            }
            path.lineTo(startX, startY);
        }
    }

    @Override
    public void refresh(int address, String value) {

    }

    @Override
    public void init() {
        super.init();
        CustomYunView view = getView();
        if (view != null) {
            Bitmap bitmap;
            try {
                // A zero or negative size makes createBitmap throw, in which case no bitmap is set
                // on the view.
                bitmap = Bitmap.createBitmap((int) bean.getWidth(), (int) bean.getHeight(), Bitmap.Config.ARGB_8888);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return;
            }
            Canvas mCanvas = new Canvas(bitmap);
            Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setColor(bean.getColor());
            mPaint.setStyle(Paint.Style.FILL);
            mCanvas.drawPath(path, mPaint);
            int type = bean.getType();
            // Type 0 draws the fill only; above 0 adds the outline, and above 1 also applies the
            // bean's dash effect.
            if (type > 0) {
                mPaint.setColor(bean.getLineColor());
                mPaint.setStrokeWidth(bean.getLineWidth());
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeCap(Paint.Cap.SQUARE);
                mPaint.setStrokeJoin(Paint.Join.BEVEL);
                if (type > 1) {
                    mPaint.setPathEffect(bean.getLineType());
                }
                mCanvas.drawPath(path, mPaint);
            }
            view.setBitmap(bitmap);
        }
    }
}
