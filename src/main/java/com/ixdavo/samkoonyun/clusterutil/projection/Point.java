/*
 * An immutable x/y pair; ClusterManager reads it from the projection's toPoint.
 */
package com.ixdavo.samkoonyun.clusterutil.projection;

//投影坐标系中的点（世界坐标，单位为像素）
public class Point {
    public final double x;
    public final double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
