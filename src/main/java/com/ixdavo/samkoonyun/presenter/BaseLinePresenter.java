/*
 * Base for line controls. init renders the line once into a bitmap of the bean's unscaled size:
 * the subclass's drawLine runs first, then the arrow, and the bitmap is handed to the view.
 * refresh and refreshShowLevel handle visibility by bit address, word condition or user
 * permission, using lineBean, which stays set after the base init drops controlBean.
 */
package com.ixdavo.samkoonyun.presenter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.ixdavo.samkoonyun.control.BaseLineBean;
import com.ixdavo.samkoonyun.info.ShowBean;
import com.ixdavo.samkoonyun.view.customview.CustomYunView;
import com.ixdavo.samkoonyun.view.fragment.YunFragment;

import java.math.BigDecimal;
import java.util.ArrayList;

public abstract class BaseLinePresenter extends BaseControlPresenter implements IShow {
    /**
     * Holds all line settings; init, refresh, getAddressId and the show-level methods read it
     * after controlBean has been cleared.
     */
    BaseLineBean lineBean;

    /**
     * 箭头绘制
     *
     * @param canvas 画布
     * @param paint  画笔
     * @param arrowStyle 箭头样式
     * @param points 端点
     */
    private static void drawArrow(Canvas canvas, Paint paint, int arrowStyle, ArrayList<? extends PointF> points) {
        // Each style needs its own point count from points: triangle and line need three, circle
        // two, tail and diamond four. Any other style draws nothing.
        Path path = new Path();
        PointF p1, p2, p3;
        paint.setStrokeJoin(Paint.Join.MITER);
        switch (arrowStyle) {
            case BaseLineBean.ARROW_TRIANGLE:
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                p1 = points.get(0);
                p2 = points.get(1);
                p3 = points.get(2);
                path.moveTo(p1.x, p1.y);
                path.lineTo(p2.x, p2.y);
                path.lineTo(p3.x, p3.y);
                path.close();
                canvas.drawPath(path, paint);
                break;
            case BaseLineBean.ARROW_LINE:
                // Clearing the path effect keeps arrow strokes solid even when the line itself is
                // dashed; the paint changes here come after drawLine, so they do not touch the
                // line.
                paint.setPathEffect(null);
                paint.setStrokeCap(Paint.Cap.SQUARE);
                p1 = points.get(0);
                p2 = points.get(1);
                p3 = points.get(2);
                path.moveTo(p1.x, p1.y);
                path.lineTo(p2.x, p2.y);
                path.lineTo(p3.x, p3.y);
                canvas.drawPath(path, paint);
                break;
            case BaseLineBean.ARROW_CIRCLE:
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                p1 = points.get(0);
                p2 = points.get(1);
                // The first point is the centre and the second point's x is used as the radius.
                canvas.drawCircle(p1.x, p1.y, p2.x, paint);
                break;
            case BaseLineBean.ARROW_TAIL:
            case BaseLineBean.ARROW_DIAMOND:
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                PointF p4;
                p1 = points.get(0);
                p2 = points.get(1);
                p3 = points.get(2);
                p4 = points.get(3);
                path.moveTo(p1.x, p1.y);
                path.lineTo(p2.x, p2.y);
                path.lineTo(p3.x, p3.y);
                path.lineTo(p4.x, p4.y);
                path.close();
                canvas.drawPath(path, paint);
                break;
        }
    }

    @Override
    public final void init() {
        // Positions and sizes the view first, and clears controlBean, before drawing.
        super.init();
        CustomYunView view = getView();
        if (null != view) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(lineBean.getLineWidth());
            paint.setColor(lineBean.getColor());

            Bitmap bitmap;
            try {
                // A width or height of 0 or less throws here; init then returns without giving the
                // view any bitmap.
                bitmap = Bitmap.createBitmap((int) (lineBean.getWidth()), (int) (lineBean.getHeight()), Bitmap.Config.ARGB_8888);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return;
            }

            Canvas canvas = new Canvas(bitmap);
            // Type 0 draws nothing but still sets an empty bitmap; type 1 draws a solid line, and
            // above 1 adds the bean's path effect, for example a dash pattern.
            if (this.lineBean.getType() > 0) {
                paint.setStrokeCap(this.lineBean.getPointStyle());
                if (this.lineBean.getType() > 1) {
                    paint.setPathEffect(this.lineBean.getLineType());
                }
                drawLine(canvas, paint);
                drawArrow(canvas, paint, this.lineBean.getArrowStyle(), this.lineBean.getArrowPoints());
            }
            view.setBitmap(bitmap);
        }
    }

    @Override
    public final void refresh(int address, String value) {
        CustomYunView customView = getView();
        // A null value is ignored, so the control keeps its visibility.
        if (customView == null || value == null) {
            return;
        }

        ShowBean.WordShow wordShow = this.lineBean.getWordShow();
        // The word condition applies only when one is configured and the address is the word
        // address; otherwise a match on the bit address shows the control when ("1" equals value)
        // matches the valid status, e.g. status false and value "0" gives shown.
        if (wordShow == null || address != this.lineBean.getShowWordAddress()) {
            if (address == this.lineBean.getShowBitAddress()) {
                refreshShow(("1".equals(value)) == this.lineBean.getShowBitValidStatus());
            }
        } else {
            try {
                refreshWordShow(new BigDecimal(value), wordShow);
            } catch (NumberFormatException e) {
                // Non-numeric word values are logged and leave visibility unchanged.
                e.printStackTrace();
            }
        }
    }

    @Override
    public final int[] getAddressId() {
        return this.lineBean.getAllId();
    }

    @Override
    public final void refreshShowLevel() {
        // A null level means no permission check, so visibility is left as it is.
        final Byte showLevel = lineBean.getShowLevel();
        if (showLevel != null) {
            this.refreshShow(YunFragment.checkPermission(showLevel));
        }
    }

    @Override
    public final Byte getShowLevel() {
        return this.lineBean.getShowLevel();
    }

    protected abstract void drawLine(Canvas canvas, Paint paint);
}
