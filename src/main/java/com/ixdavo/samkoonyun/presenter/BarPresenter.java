/*
 * Draws a bar graph of the numeric value at one address into a new bitmap the size of the control,
 * and hands it to the view. Each refresh for that address clamps the value to the bean's min..max,
 * picks a colour from the optional range display bands, and fills a rectangle in one of four
 * directions, either from the bar's base or from a break point towards the value. refresh also
 * handles word-show and bit-show addresses. getShowLevel and refreshShowLevel apply
 * permission-based visibility like the other presenters.
 */
package com.ixdavo.samkoonyun.presenter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixdavo.samkoonyun.control.BarBean;
import com.ixdavo.samkoonyun.info.RangeDisplayBean;
import com.ixdavo.samkoonyun.info.ShowBean;
import com.ixdavo.samkoonyun.view.customview.CustomYunView;
import com.ixdavo.samkoonyun.view.fragment.YunFragment;

import java.math.BigDecimal;

/**
 * 棒图的控制器
 */
public final class BarPresenter extends BaseControlPresenter implements IShow {
    private final BarBean bean;

    public BarPresenter(BarBean bean) {
        this.controlBean = bean;
        this.bean = bean;
    }

    @Override
    public void init() {
        super.init();
        CustomYunView view = getView();
        if (view != null) {
            // init only paints the background; the bar first appears when a value for the bar
            // address arrives.
            view.setBackgroundColor(bean.getBackground(), bean.getWidth(), bean.getHeight());
        }
    }

    @Override
    public void refresh(int address, String value) {
        CustomYunView view = getView();
        if (view != null) {
            if (address == bean.getAddress()) {//普通地址或值变化
                BigDecimal maxValue = bean.getMax();
                BigDecimal minValue = bean.getMin();
                // If max is not greater than min, the method returns before drawing, so (max -
                // min) below is never zero or negative. The view keeps its previous image, and the
                // show checks at the end are skipped for this call.
                if (maxValue.compareTo(minValue) <= 0) {
                    return;
                }
                float max = maxValue.floatValue();
                float min = minValue.floatValue();
                Bitmap bitmap;
                try {
                    // createBitmap throws IllegalArgumentException for a zero or negative width or
                    // height; the casts drop any fractional part first.
                    bitmap = Bitmap.createBitmap((int) bean.getWidth(), (int) bean.getHeight(), Bitmap.Config.ARGB_8888);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    return;
                }
                Canvas canvas = new Canvas(bitmap);
                //将棒图背景绘制上去
                canvas.drawColor(bean.getBackground());
                //当前值
                BigDecimal valTmp;
                try {
                    // A null or non-numeric value logs and returns from refresh entirely. The
                    // half-built bitmap is discarded, and the show checks below are not reached
                    // for this address.
                    valTmp = new BigDecimal(value);
                } catch (NullPointerException | NumberFormatException e) {
                    e.printStackTrace();
                    return;
                }
                // The value is clamped to the bounds, so with min 0 and max 100, a value of 150 is
                // drawn as 100 and -5 is drawn as 0.
                if (valTmp.compareTo(maxValue) > 0) {
                    valTmp = new BigDecimal(maxValue.toPlainString());
                } else if (valTmp.compareTo(minValue) < 0) {
                    valTmp = new BigDecimal(minValue.toPlainString());
                }
                float val = valTmp.floatValue();
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                RangeDisplayBean rangeDisplayBean = bean.getRangeDisplay();
                // Without range bands, the foreground colour is used. With bands 20..80, a value
                // of 90 uses the high colour, 10 uses the low colour, and the bounds 20 and 80
                // themselves use the foreground.
                if (rangeDisplayBean == null) {
                    paint.setColor(bean.getForeground());
                } else if (valTmp.compareTo(rangeDisplayBean.getMax()) > 0) {
                    paint.setColor(rangeDisplayBean.getHighBackground());
                } else if (valTmp.compareTo(rangeDisplayBean.getMin()) < 0) {
                    paint.setColor(rangeDisplayBean.getLowBackground());
                } else {
                    paint.setColor(bean.getForeground());
                }
                paint.setStyle(Paint.Style.FILL);
                BigDecimal breakPointTem = bean.getBreakPoint();
                float barWidth = (float) bean.getWidth();
                float barHeight = (float) bean.getHeight();
                switch (bean.getDirection()) {
                    case BarBean.UP://从下向上
                        // Fraction of the height measured from the top down to the bar's end. With
                        // min 0, max 100, value 25 and height 200, it is (100-25)/100 = 0.75, so
                        // the bar fills from y=150 to 200.
                        float sPointYPer = (max - val) / (max - min);
                        // 判断是否需要用断点
                        if (breakPointTem == null) {
                            // 棒图只需要根据一个颜色填充即可
                            canvas.drawRect(0, barHeight * sPointYPer, barWidth, barHeight, paint);
                        } else {
                            // 断点的坐标相对画图的坐标
                            float selfLocation = barHeight
                                    * ((max - breakPointTem.floatValue()) / (max - min));
                            // With break point 50 and height 200, selfLocation is 100. Value 75
                            // gives sPointYPer 0.25 and fills y 50..100 above the break, while
                            // value 25 fills y 100..150 below it. A value equal to the break point
                            // draws nothing.
                            if (val > breakPointTem.floatValue()) {
                                canvas.drawRect(0, barHeight * sPointYPer, barWidth, selfLocation, paint);
                            } else if (val < breakPointTem.floatValue()) {
                                canvas.drawRect(0, selfLocation, barWidth, barHeight * sPointYPer, paint);
                            }
                        }
                        break;
                    case BarBean.DOWN://从上向下
                        // Here the fraction grows with the value: value 25 of 0..100 gives 0.25,
                        // so with height 200 the bar fills y 0..50 from the top edge.
                        sPointYPer = (val - min) / (max - min);
                        // 判断是否需要用断点
                        if (breakPointTem == null) {
                            // 棒图只需要根据一个颜色填充即可
                            canvas.drawRect(0, 0, barWidth, barHeight * sPointYPer, paint);
                        } else {
                            // 断点的坐标相对画图的坐标
                            float selfLocation = barHeight * ((breakPointTem.floatValue() - min) / (max - min));
                            // The break point is measured from the top: break point 50 with height
                            // 200 gives 100. Value 75 fills y 100..150, and value 25 fills y
                            // 50..100.
                            if (val > breakPointTem.floatValue()) {
                                canvas.drawRect(0, selfLocation, barWidth, barHeight * sPointYPer, paint);
                            } else if (val < breakPointTem.floatValue()) {
                                canvas.drawRect(0, barHeight * sPointYPer, barWidth, selfLocation, paint);
                            }
                        }
                        break;
                    case BarBean.LEFT://从右向左
                        // Same arithmetic as UP but on the x axis, so the bar grows from the right
                        // edge. With width 200, value 25 of 0..100 starts at x=150.
                        sPointYPer = (max - val) / (max - min);
                        // 判断是否需要用断点
                        if (breakPointTem == null) {
                            // 棒图只需要根据一个颜色填充即可
                            canvas.drawRect(barWidth * sPointYPer, 0, barWidth, barHeight, paint);
                        } else {
                            // 断点的坐标相对画图的坐标
                            float selfLocation = barWidth
                                    * ((max - breakPointTem.floatValue()) / (max - min));
                            if (val > breakPointTem.floatValue()) {
                                canvas.drawRect(barWidth * sPointYPer, 0, selfLocation, barHeight, paint);
                            } else if (val < breakPointTem.floatValue()) {
                                canvas.drawRect(selfLocation, 0, barWidth * sPointYPer, barHeight, paint);
                            }
                        }

                        break;
                    case BarBean.RIGHT://从左向右
                        // Same arithmetic as DOWN on the x axis: the bar grows from the left edge,
                        // and value 25 of 0..100 with width 200 fills x 0..50.
                        sPointYPer = (val - min) / (max - min);
                        // 判断是否需要用断点
                        if (breakPointTem == null) {
                            // 棒图只需要根据一个颜色填充即可
                            canvas.drawRect(0, 0, barWidth * sPointYPer, barHeight, paint);
                        } else {
                            // 断点的坐标相对画图的坐标
                            float selfLocation = barWidth * ((breakPointTem.floatValue() - min) / (max - min));
                            if (val > breakPointTem.floatValue()) {
                                canvas.drawRect(selfLocation, 0, barWidth * sPointYPer, barHeight, paint);
                            } else if (val < breakPointTem.floatValue()) {
                                canvas.drawRect(barWidth * sPointYPer, 0, selfLocation, barHeight, paint);
                            }
                        }

                        break;
                }
                // A direction matching none of the four cases still sets the bitmap, showing only
                // the background.
                view.setBitmap(bitmap);
            }
            // Runs for any address, including the bar address when the value was valid, so one
            // address may drive both the bar and show state.
            if (value != null) {
                ShowBean.WordShow wordShow = bean.getWordShow();
                if (wordShow != null && address == bean.getShowWordAddress()) {//字显示地址或值变化
                    try {
                        refreshWordShow(new BigDecimal(value), wordShow);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else if (address == bean.getShowBitAddress()) {//位显示地址或值变化
                    refreshShow("1".equals(value) == bean.getShowBitValidStatus());
                }
            }
        }
    }

    @Override
    public int[] getAddressId() {
        return bean.getAllId();
    }

    @Override
    public Byte getShowLevel() {
        return bean.getShowLevel();
    }

    @Override
    public void refreshShowLevel() {
        Byte showLevel = bean.getShowLevel();
        if (showLevel != null) {
            refreshShow(YunFragment.checkPermission(showLevel));
        }
    }
}
