/*
 * Draws an open polyline through the bean's points as one path, so corners are joined instead of
 * being stroked as separate segments.
 */
package com.ixdavo.samkoonyun.presenter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.ixdavo.samkoonyun.control.BasePathBean;

import java.util.ArrayList;

public final class LinePresenter extends BaseLinePresenter {

    public LinePresenter(BasePathBean bean) {
        controlBean = bean;
        lineBean = bean;
    }

    @Override
    protected void drawLine(Canvas canvas, Paint paint) {
        ArrayList<PointF> points = lineBean.getPoints();
        // With fewer than two points nothing is drawn.
        if (points.size() > 1) {
            PointF point = points.get(0);
            Path draw = new Path();
            draw.moveTo(point.x, point.y);
            for (int i = 1; i < points.size(); i++) {
                point = points.get(i);
                draw.lineTo(point.x, point.y);
            }
            // Bevel joins cut sharp corners flat instead of letting mitred spikes reach past the
            // points.
            paint.setStrokeJoin(Paint.Join.BEVEL);
            canvas.drawPath(draw, paint);
        }
    }
}
