/*
 * Holds the vertex list of a free polygon shape control, while BaseShapeBean loads the shape style
 * from the ControlPolygon row with this id. The points are read once in the constructor and handed
 * out by getPoints.
 */
package com.ixdavo.samkoonyun.control;

import android.database.Cursor;
import android.graphics.PointF;

import com.ixdavo.samkoonyun.presenter.UserPresenter;

import java.util.ArrayList;

/**
 * 任意多边形控件相关数据
 */
public final class PolygonBean extends BaseShapeBean {
    private final ArrayList<PointF> points = new ArrayList<>();

    /**
     * Points are looked up by itemId and stored relative to the control origin. A point at (120,
     * 80) with x = 100 and y = 50 becomes (20, 30).
     */
    public PolygonBean(int itemId, double x, double y, float posZ, double width, double height, int id) {
        super("ControlPolygon", x, y, posZ, width, height, id);
        //加载相对控件位置的点集合
        if (UserPresenter.db != null) {
            try (Cursor cursor = UserPresenter.db.query("Point", new String[]{"PosX", "PosY"},
                    "ItemId = ?", new String[]{String.valueOf(itemId)}, null, null, null)) {
                // Points keep the order in which the cursor returns them, because the query sets
                // no sort order.
                while (cursor.moveToNext()) {
                    try {
                        points.add(new PointF((float) (Double.parseDouble(cursor.getString(cursor.getColumnIndex("PosX"))) - x),
                                (float) (Double.parseDouble(cursor.getString(cursor.getColumnIndex("PosY"))) - y)));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Returns the field itself, so changes made by a caller alter this bean's points.
     */
    public ArrayList<PointF> getPoints() {
        return points;
    }
}
