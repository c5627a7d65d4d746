/*
 * Replacement of AChartEngine (org.achartengine): only the members that this app calls. A chart
 * that draws itself on a canvas; it travels as a Serializable.
 */
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import java.io.Serializable;

public abstract class AbstractChart implements Serializable {
    public abstract void draw(Canvas canvas, int x, int y, int width, int height, Paint paint);

    /** A touch on the chart's view; true when the chart takes it (and is to be drawn again). */
    public boolean handleTouch(MotionEvent event) {
        return false;
    }
}
