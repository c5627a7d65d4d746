/*
 * Draws a closed polygon from the control's point list. The constructor builds the path once from
 * the bean's points. The base shape presenter's drawing step then calls drawShape with its canvas
 * and paint, which draws that stored path.
 */
package com.ixdavo.samkoonyun.presenter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.ixdavo.samkoonyun.control.PolygonBean;

import java.util.ArrayList;

/**
 * 多边形[基本控件]
 *
 */
public final class PolygonPresenter extends BaseShapePresenter {

    /**
     * 多边形路径
     */
    private final Path path = new Path();

    /**
     * 构造方法
     *
     * @param bean 多边形控件数据对象
     */
    public PolygonPresenter(PolygonBean bean) {
        controlBean = bean;
        shapeBean = bean;
        ArrayList<PointF> points = bean.getPoints();
        PointF point = points.get(0);
        // With fewer than three points the path stays empty, so nothing is drawn.
        if (points.size() > 2) {
            path.moveTo(point.x, point.y);
            int size = points.size();
            for (int i = 1; i < size; i++) {
                point = points.get(i);
                path.lineTo(point.x, point.y);
            }
            path.close();
        }
    }

    @Override
    protected void drawShape(Canvas canvas, Paint paint) {
        canvas.drawPath(path, paint);
    }
}
