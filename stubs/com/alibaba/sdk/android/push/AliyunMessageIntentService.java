// Stand-in for the Aliyun push SDK: the base of the app's push receiver, a started Service. Each start
// intent carries one push event (extra KIND and the fields below, as CloudPushServiceImpl writes them);
// onStartCommand hands it to the matching hook on the main thread, then stops the service.
package com.alibaba.sdk.android.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.HashMap;
import java.util.Map;

public abstract class AliyunMessageIntentService extends Service {
    public static final String KIND = "push.kind";
    public static final String NOTIFICATION = "notification", MESSAGE = "message", OPENED = "opened",
            CLICKED_WITH_NO_ACTION = "clickedWithNoAction", RECEIVED_IN_APP = "receivedInApp", REMOVED = "removed";
    public static final String TITLE = "push.title", SUMMARY = "push.summary", EXT = "push.ext",
            EXTRA_MAP = "push.extraMap", MESSAGE_ID = "push.messageId", OPEN_TYPE = "push.openType",
            OPEN_ACTIVITY = "push.openActivity", OPEN_URL = "push.openUrl";

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onMessage(Context context, CPushMessage message);

    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary,
            Map<String, String> extraMap, int openType, String openActivity, String openUrl);

    protected abstract void onNotificationRemoved(Context context, String messageId);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getStringExtra(KIND) != null) {
            String title = text(intent, TITLE), summary = text(intent, SUMMARY);
            switch (intent.getStringExtra(KIND)) {
                case NOTIFICATION:
                    onNotification(this, title, summary, ext(intent));
                    break;
                case MESSAGE:
                    onMessage(this, new CPushMessage(text(intent, MESSAGE_ID), title, summary));
                    break;
                case OPENED:
                    onNotificationOpened(this, title, summary, text(intent, EXTRA_MAP));
                    break;
                case CLICKED_WITH_NO_ACTION:
                    onNotificationClickedWithNoAction(this, title, summary, text(intent, EXTRA_MAP));
                    break;
                case RECEIVED_IN_APP:
                    onNotificationReceivedInApp(this, title, summary, ext(intent), intent.getIntExtra(OPEN_TYPE, 1),
                            intent.getStringExtra(OPEN_ACTIVITY), intent.getStringExtra(OPEN_URL));
                    break;
                case REMOVED:
                    onNotificationRemoved(this, text(intent, MESSAGE_ID));
                    break;
                default:
                    break;
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private static String text(Intent intent, String key) {
        String s = intent.getStringExtra(key);
        return s == null ? "" : s;
    }

    /** The EXT bundle of strings as a map. */
    static Map<String, String> ext(Intent intent) {
        Map<String, String> map = new HashMap<>();
        Bundle b = intent.getBundleExtra(EXT);
        if (b != null) {
            for (String key : b.keySet()) {
                map.put(key, b.getString(key));
            }
        }
        return map;
    }
}
