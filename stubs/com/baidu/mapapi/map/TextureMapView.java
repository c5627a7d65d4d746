// Stand-in for the Baidu map SDK: the map view. It draws a flat background and the markers at the
// BaiduMap's linear projection (no tiles, no network); a tap goes to a marker or to the map click
// listener; the InfoWindow's view is its child, so its own clicks work. Lifecycle calls do nothing.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean loaded;
    private float downX, downY;

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xEC, 0xE8, 0xDF));
        dotPaint.setColor(Color.rgb(0xE5, 0x39, 0x35));
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow window = map.infoWindow;
        if (window != null) {
            View v = window.view;
            PointF p = map.toScreen(window.position);
            int x = Math.round(p.x - v.getMeasuredWidth() / 2f);
            int y = Math.round(p.y + window.yOffset - v.getMeasuredHeight());
            v.layout(x, y, x + v.getMeasuredWidth(), y + v.getMeasuredHeight());
        }
        if (!loaded) {
            loaded = true;
            post(map::loaded);
        }
    }

    /** Where a marker is drawn: its icon centred on its position, or a dot. */
    Rect markerRect(Marker marker) {
        PointF p = map.toScreen(marker.getPosition());
        Rect r = marker.icon == null ? null : marker.icon.place(getContext(), p.x, p.y);
        if (r == null) {
            int radius = Math.round(12 * getResources().getDisplayMetrics().density);
            r = new Rect(Math.round(p.x) - radius, Math.round(p.y) - radius, Math.round(p.x) + radius, Math.round(p.y) + radius);
        }
        return r;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Overlay o : map.overlays) {
            if (o instanceof Marker) {
                Marker m = (Marker) o;
                PointF p = map.toScreen(m.getPosition());
                Rect r = m.icon == null ? null : m.icon.place(getContext(), p.x, p.y);
                if (r != null) {
                    m.icon.draw(canvas, r);
                } else {
                    canvas.drawCircle(p.x, p.y, 8 * getResources().getDisplayMetrics().density, dotPaint);
                }
            }
        }
    }

    /**
     * Only a tap within the touch slop reaches BaiduMap.tap. Drags and pinches never move the
     * camera here, unlike the Baidu map view, which pans and zooms on gestures by default.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                map.tap(event.getX(), event.getY());
            }
        }
        return true;
    }
}
