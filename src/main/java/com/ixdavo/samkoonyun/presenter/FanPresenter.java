package com.ixdavo.samkoonyun.presenter;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixdavo.samkoonyun.control.FanBean;

public final class FanPresenter extends BaseShapePresenter {

    public FanPresenter(FanBean bean) {
        controlBean = bean;
        shapeBean = bean;
    }

    @Override
    protected void drawShape(Canvas canvas, Paint paint) {
        FanBean bean = (FanBean) shapeBean;
        float lineWidth = bean.getLineWidth();
        // useCenter true closes the arc to the centre as a wedge; start and sweep are in degrees.
        canvas.drawArc(lineWidth / 2, lineWidth / 2, (float) bean.getWidth() - lineWidth / 2, (float) bean.getHeight() - lineWidth / 2,
                bean.getStart(), bean.getSweep(), true, paint);
    }
}
