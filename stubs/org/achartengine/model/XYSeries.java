/*
 * Replacement of AChartEngine (org.achartengine): only the members that this app calls. A titled
 * series of (x, y) points, kept in x order.
 */
package org.achartengine.model;

import java.io.Serializable;
import java.util.ArrayList;

public class XYSeries implements Serializable {
    private final String title;
    private final ArrayList<Double> xs = new ArrayList<>();
    private final ArrayList<Double> ys = new ArrayList<>();

    public XYSeries(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /** Inserts the point after the points whose x is not greater. */
    public void add(double x, double y) {
        int low = 0, high = xs.size();
        while (low < high) {
            int mid = (low + high) >>> 1;
            if (xs.get(mid) <= x) low = mid + 1;
            else high = mid;
        }
        xs.add(low, x);
        ys.add(low, y);
    }

    public int getItemCount() {
        return xs.size();
    }

    public double getX(int index) {
        return xs.get(index);
    }

    public double getY(int index) {
        return ys.get(index);
    }
}
