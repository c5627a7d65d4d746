// Stand-in for the Baidu map SDK: a point of interest of the map. The stand-in map shows none, so
// OnMapClickListener.onMapPoiClick is never called.
package com.baidu.mapapi.map;

public class MapPoi {
}
