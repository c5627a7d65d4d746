package com.ixdavo.samkoonyun.utils;

/**
 * These are plain int codes from 1 to 8, compared directly by callers.
 */
public class CoordType {
  /**
   * 地球坐标系 (WGS-84)
   */
  public static final int CT_WGS84 = 1;
  /**
   * 国测局坐标系 (GCJ-02)
   */
  public static final int CT_GCJ02 = 2;
  /**
   * 百度坐标系 (BD-09)
   */
  public static final int CT_BD09 = 3;
  /**
   * 谷歌地球坐标系
   */
  public static final int CT_GOOGLE_EARTH = 4;
  /**
   * 设备获取的GPS坐标系 (一般为WGS84)
   */
  public static final int CT_GPS_DEVICE = 5;
  /**
   * 谷歌地图坐标系
   */
  public static final int CT_GOOGLE_MAP = 6;
  /**
   * 高德地图坐标系
   */
  public static final int CT_AMAP_GAODE = 7;
  /**
   * 腾讯地图坐标系
   */
  public static final int CT_TENCENT = 8;
}
