/*
 * Draws a plain rectangle sized to the control. The rectangle is built once in the constructor and
 * drawn by the base shape presenter through drawShape.
 */
package com.ixdavo.samkoonyun.presenter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.ixdavo.samkoonyun.control.RectangleBean;

/**
 * 矩形[基本控件]
 *
 */
public final class RectanglePresenter extends BaseShapePresenter {

    /**
     * 矩形范围对象
     */
    private final RectF rect;

    /**
     * 构造方法
     *
     * @param bean 矩形控件数据对象
     */
    public RectanglePresenter(RectangleBean bean) {
        controlBean = bean;
        shapeBean = bean;

        // Inset by half the line width so a stroke centred on the edge stays inside the control;
        // for width 100 and line width 4 the rectangle runs from 2 to 98.
        rect = new RectF(bean.getLineWidth() / 2.0F, bean.getLineWidth() / 2.0F,
                (float) bean.getWidth() - bean.getLineWidth() / 2.0F, (float) bean.getHeight() - bean.getLineWidth() / 2.0F);
    }

    @Override
    protected void drawShape(Canvas canvas, Paint paint) {
        // The paint comes from the caller, so the bean's stroke join is applied on each draw.
        paint.setStrokeJoin(shapeBean.getJoin());
        canvas.drawRect(rect, paint);
    }
}
