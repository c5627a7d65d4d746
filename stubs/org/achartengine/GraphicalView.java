/*
 * Replacement of AChartEngine (org.achartengine): only the members that this app calls. The view
 * that shows a chart; repaint() draws it again with the data it holds now.
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import org.achartengine.chart.AbstractChart;

public class GraphicalView extends View {
    private final AbstractChart chart;
    private final Paint paint = new Paint();

    public GraphicalView(Context context, AbstractChart chart) {
        super(context);
        this.chart = chart;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (chart != null) chart.draw(canvas, 0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (chart != null && chart.handleTouch(event)) {
            invalidate();
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void repaint() {
        postInvalidate();
    }
}
