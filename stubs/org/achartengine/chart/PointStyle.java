/*
 * Replacement of AChartEngine (org.achartengine): only the members that this app calls. How the
 * points of a series are marked.
 */
package org.achartengine.chart;

public enum PointStyle {
    /** A round dot of the renderer's point size. */
    POINT
}
