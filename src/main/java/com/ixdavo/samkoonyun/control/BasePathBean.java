/*
 * Builds a multi-point line control from a per-type table row: the row's LineId feeds init for the
 * style, the Point rows whose ItemId equals pointId become the vertices, and a positive Show id
 * creates showBean.
 */
package com.ixdavo.samkoonyun.control;

import android.database.Cursor;
import android.graphics.PointF;

import com.ixdavo.samkoonyun.info.ShowBean;
import com.ixdavo.samkoonyun.presenter.UserPresenter;

/**
 * 描述：基础多边形，所有的多边形控件基类
 */

public abstract class BasePathBean extends BaseLineBean {
    /**
     * id selects the row in tableName, while pointId separately selects the vertex rows.
     */
    BasePathBean(String tableName, int pointId, double posX, double posY, float posZ, double width, double height, int id) {
        super(posX, posY, posZ, width, height);
        if (UserPresenter.db != null) {
            try (Cursor cursor = UserPresenter.db.query(tableName, new String[]{"LineId", "Show"}, "Id = ?", new String[]{String.valueOf(id)}, null, null, null)) {
                if (cursor.moveToFirst()) {
                    init(cursor.getInt(cursor.getColumnIndex("LineId")));
                    try (Cursor cursor1 = UserPresenter.db.query(
                            "Point", new String[]{"PosX", "PosY"}, "ItemId = ?", new String[]{String.valueOf(pointId)}, null, null, null)) {
                        // The query has no ORDER BY, so vertices are appended in the order the
                        // database returns rows; subtracting posX and posY makes them relative,
                        // for example PosX 150 at posX 100 gives x 50.
                        while (cursor1.moveToNext()) {
                            try {
                                points.add(new PointF(
                                        (float) (Double.parseDouble(cursor1.getString(cursor1.getColumnIndex("PosX"))) - posX),
                                        (float) (Double.parseDouble(cursor1.getString(cursor1.getColumnIndex("PosY"))) - posY)));
                            } catch (NumberFormatException e) {
                                // A malformed point is skipped and the remaining rows are still
                                // read, so the list may hold fewer vertices than rows.
                                e.printStackTrace();
                            }
                        }
                    }
                    int showId = cursor.getInt(cursor.getColumnIndex("Show"));
                    if (showId > 0) {
                        this.showBean = new ShowBean(showId);
                    }
                }
            }
        }

    }

    /**
     * Leaves points empty, showBean null and the style at defaults unless the subclass calls init
     * and fills them itself.
     */
    BasePathBean(double posX, double posY, float posZ, double width, double height) {
        super(posX, posY, posZ, width, height);
    }
}
