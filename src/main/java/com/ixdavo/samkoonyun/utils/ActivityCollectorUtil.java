/*
 * Keeps a static list of activities, adding each one at most once, and finishes all of them on
 * request.
 */
package com.ixdavo.samkoonyun.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collection;

public final class ActivityCollectorUtil {
  private ActivityCollectorUtil() {
  }

  private static final Collection<Activity> ACTIVITY_LIST = new ArrayList<>();

  public static void addActivity(Activity activity) {
    if (!ACTIVITY_LIST.contains(activity)) {
      ACTIVITY_LIST.add(activity);
    }
  }

  public static void removeActivity(Activity activity) {
    ACTIVITY_LIST.remove(activity);
  }

  /**
   * Activities that are already finishing are skipped. Activities stay in the list after finish
   * and leave it only through removeActivity.
   */
  public static void finishAllActivity() {
    for (Activity activity : ACTIVITY_LIST) {
      if (!activity.isFinishing()) {
        activity.finish();
      }
    }
  }

}
