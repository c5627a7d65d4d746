// Stand-in for the Baidu map SDK: a marker icon, a drawable resource or a view drawn at its measured size.
package com.baidu.mapapi.map;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class BitmapDescriptor {
    private final int resourceId;
    private final View view;
    private Drawable drawable;

    BitmapDescriptor(int resourceId, View view) {
        this.resourceId = resourceId;
        this.view = view;
    }

    /** The icon's rectangle centred on (x, y), or null when it has no size to draw. */
    Rect place(Context context, float x, float y) {
        int w, h;
        if (view != null) {
            if (view.getWidth() == 0) {
                view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            }
            w = view.getWidth();
            h = view.getHeight();
        } else {
            if (drawable == null) {
                try {
                    drawable = context.getDrawable(resourceId);
                } catch (Resources.NotFoundException e) {
                    return null;
                }
            }
            w = drawable == null ? 0 : drawable.getIntrinsicWidth();
            h = drawable == null ? 0 : drawable.getIntrinsicHeight();
        }
        if (w <= 0 || h <= 0) {
            return null;
        }
        // The icon is centred on the position. Baidu map markers are anchored at the icon's bottom
        // centre by default, so there a pin's tip would sit on the point.
        int left = Math.round(x - w / 2f), top = Math.round(y - h / 2f);
        return new Rect(left, top, left + w, top + h);
    }

    void draw(Canvas canvas, Rect place) {
        if (view != null) {
            canvas.save();
            canvas.translate(place.left, place.top);
            view.draw(canvas);
            canvas.restore();
        } else {
            drawable.setBounds(place);
            drawable.draw(canvas);
        }
    }
}
