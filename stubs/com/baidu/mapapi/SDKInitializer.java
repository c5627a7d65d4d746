// Stand-in for the Baidu map SDK: the map service itself (tiles, key check, network) is not rebuilt;
// the classes of com.baidu.mapapi only let the app's map screens run. Written from the app's callers.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    /** The stand-in map needs no native library and no key, so there is nothing to load: idempotent. */
    public static void initialize(Context context) {
    }
}
