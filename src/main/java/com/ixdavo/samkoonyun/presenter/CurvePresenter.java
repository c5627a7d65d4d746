/*
 * Draws a line made of consecutive points, where each gap between neighbouring points is either a
 * quadratic Bézier bent toward its control point or a straight line. The constructor points both
 * base-class bean fields at the same curve bean.
 */
package com.ixdavo.samkoonyun.presenter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.ixdavo.samkoonyun.control.CurveBean;

import java.util.ArrayList;

public final class CurvePresenter extends BaseLinePresenter {

    public CurvePresenter(CurveBean bean) {
        controlBean = bean;
        lineBean = bean;
    }

    @Override
    protected void drawLine(Canvas canvas, Paint paint) {
        // Square caps extend each segment's ends by half the stroke width, which fills the corners
        // where separately drawn segments meet.
        paint.setStrokeCap(Paint.Cap.SQUARE);
        CurveBean curve = (CurveBean) lineBean;
        ArrayList<PointF> points = curve.getPoints();
        ArrayList<PointF> conPoints = curve.getControlPoints();
        // Nothing is drawn unless there is exactly one control entry per segment; for example 3
        // points with controls [c0, null] give a curve from p0 to p1 bent toward c0, then a
        // straight p1 to p2.
        if (points.size() > 1 && !conPoints.isEmpty() && points.size() == conPoints.size() + 1) {
            int k = 0;
            PointF p = points.get(k);
            Path draw = new Path();
            draw.moveTo(p.x, p.y);
            for (PointF c : conPoints) {
                p = points.get(++k);
                // a missing control point means a straight segment
                if (c == null) {
                    draw.lineTo(p.x, p.y);
                } else {
                    draw.quadTo(c.x, c.y, p.x, p.y);
                }
                // Each segment is stroked as its own path, and a fresh path is started at its end
                // point for the next one.
                canvas.drawPath(draw, paint);
                draw = new Path();
                draw.moveTo(p.x, p.y);
            }
        }
    }
}
