/*
 * Converts between geographic coordinates and a square world plane of side mWorldWidth using the
 * spherical Mercator formulas; toLatLng inverts toPoint.
 */
package com.ixdavo.samkoonyun.clusterutil.projection;

import com.baidu.mapapi.model.LatLng;

//墨卡托投影类
public class SphericalMercatorProjection {
    final double mWorldWidth;

    public SphericalMercatorProjection(double worldWidth){
      mWorldWidth = worldWidth;
    }
    /**
     * Longitude 0 and latitude 0 give x = 0.5 and y = 0.5, so the point lands at the centre
     * (mWorldWidth/2, mWorldWidth/2); y grows southward.
     */
    public Point toPoint(LatLng latLng){
        double x = latLng.longitude / 360 + 0.5;
        double siny = Math.sin(Math.toRadians(latLng.latitude));
        double y = 0.5 * Math.log((1 + siny) / (1 - siny));
        y = - y / (2 * Math.PI) + 0.5;
        return new Point(x * mWorldWidth, y * mWorldWidth);
    }
    public LatLng toLatLng(Point point){
        double lng = (point.x / mWorldWidth - 0.5) * 360;
        double lat = (0.5 - (point.y / mWorldWidth)) * 2.0 * Math.PI;
        lat = 90 - Math.toDegrees(Math.atan(Math.exp(-lat)) * 2);
        return new LatLng(lat, lng);
    }
}
