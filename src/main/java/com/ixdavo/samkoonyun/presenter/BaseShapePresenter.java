/*
 * Base for shape controls. init draws the subclass's shape twice into a bitmap of the bean's
 * unscaled size, first filled with the background colour, then when type is above 0 outlined with
 * the line colour and width, and gives the bitmap to the view. Visibility follows the same
 * bit-address, word-condition and permission rules as line controls, read from shapeBean.
 */
package com.ixdavo.samkoonyun.presenter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixdavo.samkoonyun.control.BaseShapeBean;
import com.ixdavo.samkoonyun.info.ShowBean;
import com.ixdavo.samkoonyun.view.customview.CustomYunView;
import com.ixdavo.samkoonyun.view.fragment.YunFragment;

import java.math.BigDecimal;

public abstract class BaseShapePresenter extends BaseControlPresenter implements IShow {
    BaseShapeBean shapeBean;

    @Override
    public final void init() {
        super.init();
        CustomYunView view = getView();
        if (null != view) {
            Bitmap bitmap;
            try {
                bitmap = Bitmap.createBitmap((int) (shapeBean.getWidth()), (int) (shapeBean.getHeight()), Bitmap.Config.ARGB_8888);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                // Zero or negative size leaves the view without a bitmap.
                return;
            }
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            paint.setColor(this.shapeBean.getBackgroundColor());
            paint.setStyle(Paint.Style.FILL);
            // drawShape must use the paint's current style, since the same call draws the fill
            // here and the outline below.
            drawShape(canvas, paint);

            int shapeType = this.shapeBean.getType();
            if (shapeType > 0) {
                paint.setColor(this.shapeBean.getLineColor());
                paint.setStrokeWidth(this.shapeBean.getLineWidth());
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeCap(Paint.Cap.SQUARE);
                paint.setStrokeJoin(Paint.Join.BEVEL);

                // Type 1 gives a solid outline; above 1 adds the bean's path effect.
                if (shapeType > 1) {
                    paint.setPathEffect(this.shapeBean.getLineType());
                }
                drawShape(canvas, paint);
            }
            view.setBitmap(bitmap);
        }
    }

    @Override
    public final void refresh(int address, String value) {
        CustomYunView customView = getView();
        if (customView == null || value == null) {
            return;
        }

        final ShowBean.WordShow wordShow = this.shapeBean.getWordShow();
        // The word condition wins only for the configured word address; otherwise the bit address
        // with its valid status decides.
        if (wordShow == null || address != this.shapeBean.getShowWordAddress()) {
            if (address == this.shapeBean.getShowBitAddress()) {
                refreshShow(("1".equals(value)) == this.shapeBean.getShowBitValidStatus());
            }
        } else {
            try {
                refreshWordShow(new BigDecimal(value), wordShow);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final int[] getAddressId() {
        return this.shapeBean.getAllId();
    }

    @Override
    public final Byte getShowLevel() {
        return this.shapeBean.getShowLevel();
    }

    @Override
    public final void refreshShowLevel() {
        // With a null level the visibility is left unchanged.
        final Byte showLevel = this.shapeBean.getShowLevel();
        if (showLevel != null) {
            this.refreshShow(YunFragment.checkPermission(showLevel));
        }
    }

    protected abstract void drawShape(Canvas canvas, Paint paint);
}
