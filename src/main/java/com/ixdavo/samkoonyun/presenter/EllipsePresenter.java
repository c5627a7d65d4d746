package com.ixdavo.samkoonyun.presenter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.ixdavo.samkoonyun.control.EllipseBean;

public final class EllipsePresenter extends BaseShapePresenter {

    private final RectF rect;

    public EllipsePresenter(EllipseBean bean) {
        controlBean = bean;
        shapeBean = bean;
        rect = new RectF(bean.getLineWidth() / 2, bean.getLineWidth() / 2,
                (float) bean.getWidth() - bean.getLineWidth() / 2,
                (float) bean.getHeight() - bean.getLineWidth() / 2);
    }

    @Override
    protected void drawShape(Canvas canvas, Paint paint) {
        canvas.drawOval(rect, paint);
    }
}
