/*
 * Collects map items and keeps running sums of their coordinates, so the mean position needs no
 * pass over the items; ClusterManager fills one per grid square through the package-private add.
 */
package com.ixdavo.samkoonyun.clusterutil.clustering;

import com.baidu.mapapi.model.LatLng;
import com.ixdavo.samkoonyun.view.fragment.WatchFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

//聚合点：地图上距离相近的一组设备
public class Cluster {
    private final List<WatchFragment.MyItem> mItems = new ArrayList<>();
    private double mLatitudeSum;
    private double mLongitudeSum;

    void add(WatchFragment.MyItem item) {
        mItems.add(item);
        mLatitudeSum += item.getPosition().latitude;
        mLongitudeSum += item.getPosition().longitude;
    }

    /**
     * The mean position of the items.
     */
    public LatLng getPosition() {
        // With no items this is 0/0, which gives NaN coordinates; ClusterManager only keeps
        // clusters it has added to at once.
        return new LatLng(mLatitudeSum / mItems.size(), mLongitudeSum / mItems.size());
    }

    public Collection<WatchFragment.MyItem> getItems() {
        return Collections.unmodifiableList(mItems);
    }

    public int getSize() {
        return mItems.size();
    }
}
