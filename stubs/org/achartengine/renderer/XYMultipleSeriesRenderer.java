/*
 * Replacement of AChartEngine (org.achartengine): only the members that this app calls. How a
 * chart is drawn: text sizes, colours, margins {top, left, bottom, right} in px, label counts,
 * grid, and one XYSeriesRenderer per series.
 */
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import java.io.Serializable;
import java.util.ArrayList;

public class XYMultipleSeriesRenderer implements Serializable {
    private final ArrayList<XYSeriesRenderer> renderers = new ArrayList<>();
    private float axisTitleTextSize = 12, labelsTextSize = 10, legendTextSize = 12, pointSize = 3;
    private boolean zoomButtonsVisible, showGrid, xRoundedLabels = true;
    private int[] margins = {20, 30, 10, 20};
    private int axesColor = Color.LTGRAY, labelsColor = Color.LTGRAY;
    private int xLabels = 5, yLabels = 5;
    private Paint.Align yLabelsAlign = Paint.Align.CENTER;

    /** scaleNumber: the number of y scales asked for; all series share one y scale here. */
    public XYMultipleSeriesRenderer(int scaleNumber) {
    }

    public void addSeriesRenderer(XYSeriesRenderer renderer) {
        renderers.add(renderer);
    }

    /** The renderer of series index, or a default one past the renderers given. */
    public XYSeriesRenderer getSeriesRendererAt(int index) {
        return index < renderers.size() ? renderers.get(index) : new XYSeriesRenderer();
    }

    public float getAxisTitleTextSize() {
        return axisTitleTextSize;
    }

    public void setAxisTitleTextSize(float size) {
        axisTitleTextSize = size;
    }

    public float getLabelsTextSize() {
        return labelsTextSize;
    }

    public void setLabelsTextSize(float size) {
        labelsTextSize = size;
    }

    public float getLegendTextSize() {
        return legendTextSize;
    }

    public void setLegendTextSize(float size) {
        legendTextSize = size;
    }

    public float getPointSize() {
        return pointSize;
    }

    public void setPointSize(float size) {
        pointSize = size;
    }

    public boolean isZoomButtonsVisible() {
        return zoomButtonsVisible;
    }

    public void setZoomButtonsVisible(boolean visible) {
        zoomButtonsVisible = visible;
    }

    public int[] getMargins() {
        return margins;
    }

    public void setMargins(int[] margins) {
        this.margins = margins;
    }

    public int getAxesColor() {
        return axesColor;
    }

    public void setAxesColor(int color) {
        axesColor = color;
    }

    public int getLabelsColor() {
        return labelsColor;
    }

    public void setLabelsColor(int color) {
        labelsColor = color;
    }

    public int getXLabels() {
        return xLabels;
    }

    public void setXLabels(int count) {
        xLabels = count;
    }

    public int getYLabels() {
        return yLabels;
    }

    public void setYLabels(int count) {
        yLabels = count;
    }

    public Paint.Align getYLabelsAlign() {
        return yLabelsAlign;
    }

    public void setYLabelsAlign(Paint.Align align) {
        yLabelsAlign = align;
    }

    public boolean isShowGrid() {
        return showGrid;
    }

    public void setShowGrid(boolean showGrid) {
        this.showGrid = showGrid;
    }

    /** Whether the x labels stand at whole minutes. */
    public boolean isXRoundedLabels() {
        return xRoundedLabels;
    }

    public void setXRoundedLabels(boolean rounded) {
        xRoundedLabels = rounded;
    }
}
