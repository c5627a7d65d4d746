/*
 * Handles callbacks from the push SDK's message service. When a notification arrives, it builds a
 * local notification from the pushed title and text, and tapping it opens MainActivity. Opening a
 * pushed notification also starts MainActivity, and the other callbacks do nothing.
 */
package com.ixdavo.samkoonyun.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.ixdavo.samkoonyun.R;
import com.ixdavo.samkoonyun.view.activity.MainActivity;

import java.util.Map;

public final class AlarmMessageIntentService extends AliyunMessageIntentService {
  @Override
  protected void onNotification(Context context, String s, String s1, Map<String, String> map) {
    // If the service is unavailable, the push is dropped without any notification.
    NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    if (mNotificationManager != null) {
      String channelId = "SamkoonyunAlarm";
      // s becomes the title and s1 the body. The notification uses the channel id
      // "SamkoonyunAlarm", plays all default alerts, hides its content on a secure lock screen and
      // clears itself when tapped.
      NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, channelId)
              .setContentTitle(s)
              .setContentText(s1)
              .setWhen(System.currentTimeMillis())
              .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
              .setSmallIcon(R.mipmap.ic_launcher_foreground)
              .setDefaults(NotificationCompat.DEFAULT_ALL)
              .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
              .setContentIntent(PendingIntent.getActivity(this, 0, mainActivity(), PendingIntent.FLAG_IMMUTABLE))
              .setAutoCancel(true);
      // The id is fixed at 1, so each new alarm replaces the previous one in the tray instead of
      // adding another.
      mNotificationManager.notify(1, mBuilder.build());
    }
  }

  @Override
  protected void onMessage(Context context, CPushMessage cPushMessage) {

  }

  @Override
  protected void onNotificationOpened(Context context, String s, String s1, String s2) {
    startActivity(mainActivity());
  }

  // Started from outside an activity, so in a task of its own.
  private Intent mainActivity() {
    return new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
  }

  @Override
  protected void onNotificationClickedWithNoAction(Context context, String s, String s1, String s2) {

  }

  @Override
  protected void onNotificationReceivedInApp(Context context, String s, String s1, Map<String, String> map, int i, String s2, String s3) {
  }

  @Override
  protected void onNotificationRemoved(Context context, String s) {

  }
}
