package com.ixdavo.samkoonyun.info;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/**
 * Settings of the app's system side: the tunnel client's directory and the screen modes.
 */
public final class AkSystemInfo {
    private AkSystemInfo() {
    }

    /**
     * The directory of the tunnel client's files, ending with a separator. BaseApplication sets it.
     */
    public static String path;

    /**
     * Shows the activity in the given mode: 0 for the app's own screens, in portrait; 1 for a
     * device's remote screen, in landscape like the panel it mirrors.
     */
    public static void showModel(Activity activity, int model) {
        activity.setRequestedOrientation(model == 1
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
