package com.ixdavo.samkoonyun.cenum;

import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;

/**
 * The line styles of the HMI project, in the order of their codes (Line.Type, Shape.LineType,
 * ControlRegularPolygon.LineType), with their dash patterns in line widths, and the paint settings
 * of the project's cap and join codes.
 */
public enum LineStyle {
    NONE(),
    SOLID(),
    DASH(4, 2),
    DOT(1, 2),
    DASH_DOT(4, 2, 1, 2),
    DASH_DOT_DOT(4, 2, 1, 2, 1, 2);

    /**
     * Alternating dash and gap lengths, in line widths; empty for an undashed line.
     */
    private final float[] pattern;

    LineStyle(float... pattern) {
        this.pattern = pattern;
    }

    /**
     * The dash effect of the style code for a line of the given width, or null for a line drawn
     * without dashes.
     */
    public static PathEffect getPathEffect(int type, int lineWidth) {
        LineStyle[] styles = values();
        if (type < 0 || type >= styles.length || styles[type].pattern.length == 0) {
            return null;
        }
        float[] intervals = new float[styles[type].pattern.length];
        for (int i = 0; i < intervals.length; i++) {
            intervals[i] = styles[type].pattern[i] * Math.max(lineWidth, 1);
        }
        return new DashPathEffect(intervals, 0);
    }

    /**
     * Line ends (Line.PointStyle): 0 flat, 1 square, 2 round.
     */
    public static Paint.Cap getCap(int pointStyle) {
        switch (pointStyle) {
            case 1:
                return Paint.Cap.SQUARE;
            case 2:
                return Paint.Cap.ROUND;
            default:
                return Paint.Cap.BUTT;
        }
    }

    /**
     * Corners (Shape.Kind): 0 mitred, 1 bevelled, 2 round.
     */
    public static Paint.Join getStrokeJoin(int kind) {
        switch (kind) {
            case 1:
                return Paint.Join.BEVEL;
            case 2:
                return Paint.Join.ROUND;
            default:
                return Paint.Join.MITER;
        }
    }
}
