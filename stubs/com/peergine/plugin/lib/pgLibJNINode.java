// Stand-in for the Peergine P2P video SDK: its native node. There is no native library to load, so
// it always starts.
package com.peergine.plugin.lib;

import android.content.Context;

public class pgLibJNINode {
    public static boolean Initialize(Context context) {
        return true;
    }

    public static void Clean() {
    }
}
