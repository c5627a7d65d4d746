package com.ixdavo.samkoonyun.utils;

/**
 * A latitude and longitude in degrees, in whichever coordinate system (see CoordType) its maker
 * used.
 */
public final class MyLatLngPoint {
  private final double lat;
  private final double lng;

  public MyLatLngPoint(double lat, double lng) {
    this.lat = lat;
    this.lng = lng;
  }

  public double getLat() {
    return lat;
  }

  public double getLng() {
    return lng;
  }
}
