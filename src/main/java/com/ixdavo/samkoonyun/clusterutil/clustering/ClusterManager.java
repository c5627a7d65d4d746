/*
 * Keeps every added item and, on each cluster() call, rebuilds all markers: items are bucketed by
 * GRID_SIZE squares of their projected point, lone items get a plain marker and groups get a round
 * count marker. Two maps link each drawn marker to its item or cluster, so clicks reach the right
 * listener. Nothing here registers the instance with the map, so zoom handling and click
 * forwarding need the caller to set it as both listeners.
 */
package com.ixdavo.samkoonyun.clusterutil.clustering;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.ixdavo.samkoonyun.clusterutil.projection.Point;
import com.ixdavo.samkoonyun.clusterutil.projection.SphericalMercatorProjection;
import com.ixdavo.samkoonyun.view.fragment.WatchFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

//点聚合管理：按当前缩放级别把相近的设备合成一个带数量的聚合点，地图状态改变后重新聚合
public class ClusterManager implements BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener {
    /**
     * Items whose world points fall in the same square of this many pixels at the current zoom form
     * one cluster.
     */
    private static final int GRID_SIZE = 100;

    public interface OnClusterClickListener {
        boolean onClusterClick(Cluster cluster);
    }

    public interface OnClusterItemClickListener {
        boolean onClusterItemClick(WatchFragment.MyItem item);
    }

    private final Context mContext;
    private final BaiduMap mMap;
    private final List<WatchFragment.MyItem> mItems = new ArrayList<>();
    private final Map<Marker, Cluster> mClusterMarkers = new HashMap<>();
    private final Map<Marker, WatchFragment.MyItem> mItemMarkers = new HashMap<>();
    /**
     * NaN until the first cluster(); NaN equals no float, so the first finished status change
     * always re-clusters.
     */
    private float mClusteredZoom = Float.NaN;
    private OnClusterClickListener mClusterClickListener;
    private OnClusterItemClickListener mClusterItemClickListener;

    public ClusterManager(Context context, BaiduMap map) {
        mContext = context;
        mMap = map;
    }

    public void setOnClusterClickListener(OnClusterClickListener listener) {
        mClusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener listener) {
        mClusterItemClickListener = listener;
    }

    /**
     * Duplicates are kept, so an item added twice counts twice.
     */
    public void addItems(Collection<WatchFragment.MyItem> items) {
        mItems.addAll(items);
        cluster();
    }

    /**
     * Groups the items by grid square at the current zoom and replaces the markers: one plain marker
     * for a lone item, one marker showing the count for a cluster.
     */
    public void cluster() {
        float zoom = mMap.getMapStatus().zoom;
        // 256·2^zoom doubles per zoom step, e.g. 262144 at zoom 10, so a 100-pixel square covers
        // half the ground after each zoom-in and clusters split.
        SphericalMercatorProjection projection = new SphericalMercatorProjection(256 * Math.pow(2, zoom));
        // LinkedHashMap keeps squares in first-seen order, so markers are added in the same order
        // on each pass.
        Map<String, Cluster> grid = new LinkedHashMap<>();
        for (WatchFragment.MyItem item : mItems) {
            Point point = projection.toPoint(item.getPosition());
            // Example: a point at (12345.6, 678.9) gets key "123:6"; floor, unlike a cast, sends
            // −0.5 to −1, so negative coordinates get their own column.
            String key = (long) Math.floor(point.x / GRID_SIZE) + ":" + (long) Math.floor(point.y / GRID_SIZE);
            Cluster cluster = grid.get(key);
            if (cluster == null) {
                cluster = new Cluster();
                grid.put(key, cluster);
            }
            cluster.add(item);
        }
        // Old markers leave the map before the maps are cleared, or they would stay drawn with
        // nothing to route their clicks.
        for (Marker marker : mClusterMarkers.keySet()) {
            marker.remove();
        }
        for (Marker marker : mItemMarkers.keySet()) {
            marker.remove();
        }
        mClusterMarkers.clear();
        mItemMarkers.clear();
        for (Cluster cluster : grid.values()) {
            // A lone item maps to itself, so its click reaches the item listener instead of the
            // cluster one.
            if (cluster.getSize() == 1) {
                WatchFragment.MyItem item = cluster.getItems().iterator().next();
                mItemMarkers.put((Marker) mMap.addOverlay(new MarkerOptions().position(item.getPosition())), item);
            } else {
                MarkerOptions options = new MarkerOptions().position(cluster.getPosition())
                        .icon(BitmapDescriptorFactory.fromView(countView(cluster.getSize())));
                mClusterMarkers.put((Marker) mMap.addOverlay(options), cluster);
            }
        }
        mClusteredZoom = zoom;
    }

    private TextView countView(int count) {
        TextView view = new TextView(mContext);
        // 40 dp in pixels: at density 3 the circle is at least 120 px.
        int size = Math.round(40 * mContext.getResources().getDisplayMetrics().density);
        view.setMinWidth(size);
        view.setMinHeight(size);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setText(String.valueOf(count));
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        view.setBackground(circle);
        return view;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    //缩放级别改变后重新聚合
    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        // A pan at the same zoom keeps the markers, since the squares are fixed in world pixels.
        if (status.zoom != mClusteredZoom) {
            cluster();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Cluster cluster = mClusterMarkers.get(marker);
        if (cluster != null) {
            // A click with no listener set reports false.
            return mClusterClickListener != null && mClusterClickListener.onClusterClick(cluster);
        }
        WatchFragment.MyItem item = mItemMarkers.get(marker);
        if (item != null) {
            return mClusterItemClickListener != null && mClusterItemClickListener.onClusterItemClick(item);
        }
        return false;
    }
}
