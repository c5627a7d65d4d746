/*
 * Replacement of AChartEngine (org.achartengine): only the members that this app calls. A line
 * chart of time series: x axis of times in the date format, y axis ranged on the data, grid,
 * one coloured line with points per series, a legend of the series titles, and zoom buttons
 * (in, out, fit) with dragging of the zoomed x range.
 */
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Draws a time line chart straight on the canvas: draw() ranges both axes on the data, lays out
 * the legend rows, grid, labels, series lines and dots, and stores the plot geometry and shown x
 * range that handleTouch() reads later, so touches do nothing before the first drawing. Zoom and
 * pan are kept in this chart's own zoom and center fields and act on the x axis only. In
 * AChartEngine, the GraphicalView draws the zoom buttons and handles pan and zoom by changing the
 * renderer's axis ranges, and the chart takes no touches.
 */
public class TimeChart extends AbstractChart {
    private static final int GRID_ALPHA = 0x50;
    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;
    private String dateFormat = "HH:mm";
    /** Zoom of the x axis (1: all the data) and the centre of the shown range (NaN: the data's centre). */
    private double zoom = 1, center = Double.NaN;
    /** Geometry of the last drawing, for touches. */
    private transient RectF plot;
    private transient double shownMin, shownMax;
    private transient float buttonLeft, buttonTop, buttonSize, lastX;

    public TimeChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        this.dataset = dataset;
        this.renderer = renderer;
    }

    public void setDateFormat(String format) {
        dateFormat = format;
    }

    public XYMultipleSeriesDataset getDataset() {
        return dataset;
    }

    @Override
    public void draw(Canvas canvas, int x, int y, int width, int height, Paint paint) {
        double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            XYSeries series = dataset.getSeriesAt(s);
            for (int i = 0; i < series.getItemCount(); i++) {
                minX = Math.min(minX, series.getX(i));
                maxX = Math.max(maxX, series.getX(i));
                minY = Math.min(minY, series.getY(i));
                maxY = Math.max(maxY, series.getY(i));
            }
        }
        if (minX > maxX) {
            maxX = System.currentTimeMillis();
            minX = maxX - 3600_000;
            minY = 0;
            maxY = 1;
        } else {
            if (minX == maxX) {
                minX -= 1800_000;
                maxX += 1800_000;
            }
            double pad = minY == maxY ? 1 : (maxY - minY) * 0.05;
            minY -= pad;
            maxY += pad;
        }
        double span = (maxX - minX) / zoom;
        double middle = Double.isNaN(center) ? (minX + maxX) / 2 : center;
        shownMin = middle - span / 2;
        shownMax = middle + span / 2;

        paint.reset();
        paint.setAntiAlias(true);
        int[] margins = renderer.getMargins();
        float labelSize = renderer.getLabelsTextSize(), legendSize = renderer.getLegendTextSize();
        // The legend: one row of colour marks and titles, wrapped at the width.
        paint.setTextSize(legendSize);
        float legendWidth = x + width - margins[3] - (x + margins[1]);
        int rows = 1;
        float rowX = 0;
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            float w = legendSize * 2 + paint.measureText(String.valueOf(dataset.getSeriesAt(s).getTitle()));
            if (rowX > 0 && rowX + w > legendWidth) {
                rows++;
                rowX = 0;
            }
            rowX += w;
        }
        float left = x + margins[1], top = y + margins[0], right = x + width - margins[3];
        float legendTop = y + height - margins[2] - rows * legendSize * 1.5f;
        float bottom = legendTop - labelSize * 1.6f;
        if (right <= left || bottom <= top) return;
        plot = new RectF(left, top, right, bottom);

        // Grid and labels of the x axis (times) and the y axis (values).
        paint.setTextSize(labelSize);
        paint.setStrokeWidth(1);
        SimpleDateFormat format = new SimpleDateFormat(dateFormat, Locale.getDefault());
        int xLabels = Math.max(1, renderer.getXLabels()), yLabels = Math.max(1, renderer.getYLabels());
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i <= xLabels; i++) {
            double t = shownMin + (shownMax - shownMin) * i / xLabels;
            if (renderer.isXRoundedLabels()) t = Math.round(t / 60_000) * 60_000.0;
            float px = left + (float) ((t - shownMin) / (shownMax - shownMin)) * (right - left);
            gridLine(canvas, paint, px, top, px, bottom);
            paint.setColor(renderer.getLabelsColor());
            canvas.drawText(format.format(new Date((long) t)), px, bottom + labelSize * 1.2f, paint);
        }
        double step = (maxY - minY) / yLabels;
        int decimals = step >= 1 ? 0 : Math.min(6, (int) Math.ceil(-Math.log10(step)));
        Paint.Align align = renderer.getYLabelsAlign();
        paint.setTextAlign(align);
        float labelX = align == Paint.Align.RIGHT ? left - 4 : align == Paint.Align.LEFT ? left + 4 : (x + left) / 2;
        for (int i = 0; i <= yLabels; i++) {
            double v = minY + step * i;
            float py = bottom - (float) ((v - minY) / (maxY - minY)) * (bottom - top);
            gridLine(canvas, paint, left, py, right, py);
            paint.setColor(renderer.getLabelsColor());
            canvas.drawText(String.format(Locale.US, "%." + decimals + "f", v), labelX, py + labelSize / 3, paint);
        }
        paint.setColor(renderer.getAxesColor());
        canvas.drawLine(left, top, left, bottom, paint);
        canvas.drawLine(left, bottom, right, bottom, paint);

        // The series: a line through the points, and a dot at each point.
        canvas.save();
        canvas.clipRect(plot);
        Path path = new Path();
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            XYSeries series = dataset.getSeriesAt(s);
            XYSeriesRenderer seriesRenderer = renderer.getSeriesRendererAt(s);
            paint.setColor(seriesRenderer.getColor());
            path.reset();
            for (int i = 0; i < series.getItemCount(); i++) {
                float px = left + (float) ((series.getX(i) - shownMin) / (shownMax - shownMin)) * (right - left);
                float py = bottom - (float) ((series.getY(i) - minY) / (maxY - minY)) * (bottom - top);
                if (i == 0) path.moveTo(px, py);
                else path.lineTo(px, py);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(px, py, renderer.getPointSize() / 3, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2);
            canvas.drawPath(path, paint);
            paint.setStrokeWidth(1);
            paint.setStyle(Paint.Style.FILL);
        }
        canvas.restore();

        // The legend.
        paint.setTextSize(legendSize);
        paint.setTextAlign(Paint.Align.LEFT);
        rowX = 0;
        float rowY = legendTop + legendSize * 1.1f;
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            String title = String.valueOf(dataset.getSeriesAt(s).getTitle());
            float w = legendSize * 2 + paint.measureText(title);
            if (rowX > 0 && rowX + w > legendWidth) {
                rowX = 0;
                rowY += legendSize * 1.5f;
            }
            paint.setColor(renderer.getSeriesRendererAt(s).getColor());
            canvas.drawRect(left + rowX, rowY - legendSize * 0.6f, left + rowX + legendSize * 0.8f, rowY - legendSize * 0.2f, paint);
            paint.setColor(renderer.getLabelsColor());
            canvas.drawText(title, left + rowX + legendSize, rowY, paint);
            rowX += w;
        }

        // The zoom buttons, at the bottom right of the plot: in, out, fit.
        if (renderer.isZoomButtonsVisible()) {
            buttonSize = Math.max(labelSize * 2, 48);
            buttonLeft = right - 3 * buttonSize - 8;
            buttonTop = bottom - buttonSize - 8;
            String[] marks = {"+", "-", "fit"};
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(buttonSize / 2);
            for (int i = 0; i < 3; i++) {
                float bx = buttonLeft + i * buttonSize;
                paint.setColor(0xA0404040);
                canvas.drawRect(bx + 2, buttonTop, bx + buttonSize - 2, buttonTop + buttonSize, paint);
                paint.setColor(renderer.getLabelsColor());
                canvas.drawText(marks[i], bx + buttonSize / 2, buttonTop + buttonSize * 0.68f, paint);
            }
        }
    }

    private void gridLine(Canvas canvas, Paint paint, float x0, float y0, float x1, float y1) {
        if (!renderer.isShowGrid()) return;
        paint.setColor(renderer.getAxesColor() & 0xFFFFFF | GRID_ALPHA << 24);
        canvas.drawLine(x0, y0, x1, y1, paint);
    }

    /** Zoom buttons zoom the x axis; a drag moves the zoomed x range. */
    @Override
    public boolean handleTouch(MotionEvent event) {
        if (plot == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (zoom > 1) {
                    double perPixel = (shownMax - shownMin) / plot.width();
                    center -= (event.getX() - lastX) * perPixel;
                    lastX = event.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!renderer.isZoomButtonsVisible() || event.getY() < buttonTop
                        || event.getY() > buttonTop + buttonSize || event.getX() < buttonLeft) {
                    return true;
                }
                int button = (int) ((event.getX() - buttonLeft) / buttonSize);
                if (button == 0) {
                    zoom *= 2;
                    if (Double.isNaN(center)) center = (shownMin + shownMax) / 2;
                } else if (button == 1) {
                    zoom = Math.max(1, zoom / 2);
                }
                if (button == 2 || zoom == 1) {
                    zoom = 1;
                    center = Double.NaN;
                }
                return true;
            default:
                return false;
        }
    }
}
