// Stand-in for the Baidu map SDK: a camera change, either to a map status or to fit bounds in a size.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    static final float MIN_ZOOM = 4, MAX_ZOOM = 21;
    private final MapStatus status;
    private final LatLngBounds bounds;
    private final int width, height;

    MapStatusUpdate(MapStatus status, LatLngBounds bounds, int width, int height) {
        this.status = status;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
    }

    /** The status after this update, or null when it changes nothing (no status, no bounds). */
    MapStatus apply(MapStatus current) {
        if (status != null) {
            return new MapStatus(status.target != null ? status.target : current.target,
                    clamp(Float.isNaN(status.zoom) ? current.zoom : status.zoom));
        }
        if (bounds == null) {
            return null;
        }
        float zoom = current.zoom;
        if (width > 0 && height > 0) {
            // the largest whole zoom at which the bounds fit, in the map's projection of
            // 256 * 2^zoom pixels for 360 degrees on both axes
            double lng = Math.max(bounds.northeast.longitude - bounds.southwest.longitude, 1e-9);
            double lat = Math.max(bounds.northeast.latitude - bounds.southwest.latitude, 1e-9);
            double pixelsPerDegree = Math.min(width / lng, height / lat);
            zoom = clamp((float) Math.floor(Math.log(pixelsPerDegree * 360 / 256) / Math.log(2)));
        }
        return new MapStatus(bounds.getCenter(), zoom);
    }

    private static float clamp(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
