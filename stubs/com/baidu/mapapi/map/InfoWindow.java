// Stand-in for the Baidu map SDK: a view shown over the map above a position (see BaiduMap.showInfoWindow).
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
    final View view;
    final LatLng position;
    /** Pixels from the position to the bottom of the view; negative lifts the view above it. */
    final int yOffset;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
        this.position = position;
        this.yOffset = yOffset;
    }
}
