/*
 * Loads a straight-line item. The ControlLine row gives the line style, the begin and end point
 * ids, and a visibility id. Each point id is looked up in Point and stored relative to the item
 * origin: the begin point first, then the end point. Nothing loads when the shared database is
 * null.
 */
package com.ixdavo.samkoonyun.control;

import android.database.Cursor;
import android.graphics.PointF;

import com.ixdavo.samkoonyun.info.ShowBean;
import com.ixdavo.samkoonyun.presenter.UserPresenter;

public final class LineBean extends BasePathBean {
    public LineBean(double x, double y, float posZ, double w, double h, int lineCtrlId) {
        super(x, y, posZ, w, h);
        if (UserPresenter.db != null) {
            try (Cursor cursor = UserPresenter.db.query("ControlLine", new String[]{"LineId", "BeginPoint", "EndPoint", "Show"}, "Id = ?", new String[]{String.valueOf(lineCtrlId)}, null, null, null)) {
                if (cursor.moveToFirst()) {
                    // The line style is applied before any point is read.
                    init(cursor.getInt(cursor.getColumnIndex("LineId")));
                    // The begin point is fetched by the Point row's own Id, so at most one row is
                    // used.
                    try (Cursor pointCursor = UserPresenter.db.query("Point", new String[]{"PosX", "PosY"}, "Id = ?", new String[]{String.valueOf(cursor.getInt(cursor.getColumnIndex("BeginPoint")))}, null, null, null)) {
                        if (pointCursor.moveToFirst()) {
                            try {
                                // For example, PosY "80" with y 30 gives 50. A coordinate that
                                // fails to parse adds no point, leaving points with fewer than two
                                // entries.
                                points.add(new PointF((float)(Double.parseDouble(pointCursor.getString(pointCursor.getColumnIndex("PosX"))) - x), (float)(Double.parseDouble(pointCursor.getString(pointCursor.getColumnIndex("PosY"))) - y)));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The end point is looked up the same way and appended after the begin point.
                    try (Cursor pointCursor = UserPresenter.db.query("Point", new String[]{"PosX", "PosY"}, "Id = ?", new String[]{String.valueOf(cursor.getInt(cursor.getColumnIndex("EndPoint")))}, null, null, null)) {
                        if (pointCursor.moveToFirst()) {
                            try {
                                points.add(new PointF((float)(Double.parseDouble(pointCursor.getString(pointCursor.getColumnIndex("PosX"))) - x), (float)(Double.parseDouble(pointCursor.getString(pointCursor.getColumnIndex("PosY"))) - y)));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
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
}
