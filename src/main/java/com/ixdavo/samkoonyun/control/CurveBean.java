/*
 * Builds a curved-line drawing item from the database. It finds the curve's ControlLineCircle row,
 * applies the line style through the inherited init, and then reads the item's Point rows relative
 * to the item's own x and y origin. Anchors go into the inherited points list. For each later
 * segment, controlPoints gets either a control point or null. An optional visibility rule is
 * attached from the Show column. Nothing is loaded when the shared database is null.
 */
package com.ixdavo.samkoonyun.control;

import android.database.Cursor;
import android.graphics.PointF;

import com.ixdavo.samkoonyun.info.ShowBean;
import com.ixdavo.samkoonyun.presenter.UserPresenter;

import java.util.ArrayList;

public final class CurveBean extends BaseLineBean {
    /**
     * Entries are added in step with the anchors, so entry i belongs to the segment ending at
     * points entry i + 1; null means that segment has no control point.
     */
    private final ArrayList<PointF> controlPoints = new ArrayList<>();

    public CurveBean(int itemId, double x, double y, float posZ, double w, double h, int curveCtrlId) {
        super(x, y, posZ, w, h);
        if (UserPresenter.db != null) {
            // The ControlLineCircle row supplies the line style id and the Show id; without it,
            // neither style nor points are loaded.
            try (Cursor cursor = UserPresenter.db.query("ControlLineCircle", new String[]{"LineId", "Show"}, "Id = ?", new String[]{String.valueOf(curveCtrlId)}, null, null, null)) {
                if (cursor.moveToFirst()) {
                    init(cursor.getInt(cursor.getColumnIndex("LineId")));
                    // Point rows are read in the order the database returns them, with no ORDER
                    // BY, and that order becomes the path order.
                    try (Cursor pointCursor = UserPresenter.db.query("Point", new String[]{"PosX", "PosY", "Type"}, "ItemId = ?", new String[]{String.valueOf(itemId)}, null, null, null)) {
                        if (pointCursor.moveToFirst()) {
                            try {
                                // The first row is always the start anchor, whatever its Type.
                                // Coordinates are stored as text and made relative to the origin,
                                // e.g. PosX "150.5" with x 100 gives 50.5.
                                points.add(new PointF((float)(Double.parseDouble(pointCursor.getString(pointCursor.getColumnIndex("PosX"))) - x), (float)(Double.parseDouble(pointCursor.getString(pointCursor.getColumnIndex("PosY"))) - y)));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            while (pointCursor.moveToNext()) {
                                // Type 2 marks a control point, and the row after it is consumed
                                // in the same pass as that segment's end anchor.
                                if (pointCursor.getInt(pointCursor.getColumnIndex("Type")) == 2) {
                                    try {
                                        controlPoints.add(new PointF((float)(Double.parseDouble(pointCursor.getString(pointCursor.getColumnIndex("PosX"))) - x), (float)(Double.parseDouble(pointCursor.getString(pointCursor.getColumnIndex("PosY"))) - y)));
                                    } catch (NumberFormatException e){
                                        e.printStackTrace();
                                    }
                                    // A control point on the last row gets no end anchor.
                                    if (pointCursor.moveToNext()) {
                                        try {
                                            points.add(new PointF((float)(Double.parseDouble(pointCursor.getString(pointCursor.getColumnIndex("PosX"))) - x), (float)(Double.parseDouble(pointCursor.getString(pointCursor.getColumnIndex("PosY"))) - y)));
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    // Any other Type is a plain segment: the null keeps
                                    // controlPoints aligned with points, and this row becomes the
                                    // next anchor.
                                    controlPoints.add(null);

                                    try {
                                        points.add(new PointF((float)(Double.parseDouble(pointCursor.getString(pointCursor.getColumnIndex("PosX"))) - x),
                                                (float) (Double.parseDouble(pointCursor.getString(pointCursor.getColumnIndex("PosY"))) - y)));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                        }
                    }
                    // A Show id of 0 or below leaves the inherited showBean unset.
                    int showId = cursor.getInt(cursor.getColumnIndex("Show"));
                    if (showId > 0) {
                        showBean = new ShowBean(showId);
                    }
                }
            }

        }

    }

    /**
     * Returns the internal list itself, so changes made by callers affect this bean.
     */
    public ArrayList<PointF> getControlPoints() {
        return controlPoints;
    }
}
