/*
 * Arc shape item: the base class loads shared shape settings from ControlArc, and the constructor
 * reads the same row again for its angles.
 */
package com.ixdavo.samkoonyun.control;

import android.database.Cursor;

import com.ixdavo.samkoonyun.presenter.UserPresenter;

public final class FanBean extends BaseShapeBean {
    private float sweep;
    private float start;

    public FanBean(double x, double y, float posZ, double w, double h, int arcCtrlId) {
        super("ControlArc", x, y, posZ, w, h, arcCtrlId);
        if (UserPresenter.db != null) {
            try (Cursor cursor = UserPresenter.db.query("ControlArc", new String[]{"StartAngle", "SpanAngle"}, "Id = ?", new String[]{String.valueOf(arcCtrlId)}, null, null, null)) {
                if (cursor.moveToFirst()) {
                    // The span is negated and the start is subtracted from 360, e.g. StartAngle 30
                    // and SpanAngle 90 give start 330 and sweep -90.
                    sweep = 0 - cursor.getFloat(cursor.getColumnIndex("SpanAngle"));
                    start = 360 - cursor.getFloat(cursor.getColumnIndex("StartAngle"));
                }
            }
        }
    }

    public float getStart() {
        return start;
    }

    public float getSweep() {
        return sweep;
    }
}
