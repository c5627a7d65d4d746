/*
 * Stand-in for the Aliyun push SDK: the device side of the push service, with no push server behind it.
 * The bound account and the channel switch (on until turned off) are kept in the SharedPreferences
 * "aliyun_push_stand_in" of the context given to PushServiceFactory.init (in memory before that).
 * Callbacks come on the main thread with non-null strings: bind/unbind/turnOn/turnOff answer
 * onSuccess(""), checkPushChannelStatus answers onSuccess("on") or onSuccess("off").
 *
 * The push server is not rebuilt. These two entries play its part, delivering to this device
 * (the app's tests call them to push an alarm):
 *
 *   public static Intent deliverNotification(Context context, String account, String title,
 *                                            String summary, Map<String, String> ext)
 *     A notification pushed to `account`. Delivered only when `account` is the bound one, the channel
 *     is on and setPushIntentService registered a service: that service is started (context.startService)
 *     with an intent that AliyunMessageIntentService.onStartCommand dispatches to
 *     onNotification(service, title, summary, ext). Returns that intent, or null when nothing is delivered.
 *
 *   public static Intent deliverNotificationOpened(Context context, String title, String summary,
 *                                                  String extraMap)
 *     The user opens a delivered notification: starts the registered service with an intent dispatched
 *     to onNotificationOpened(service, title, summary, extraMap). Returns it, or null with no service.
 *
 * Under Robolectric startService only records the intent; a test runs the service with it, e.g.
 *   Robolectric.buildService(AlarmMessageIntentService.class, intent).create().startCommand(0, 1)
 */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.Map;

public class CloudPushServiceImpl implements CloudPushService {
    private static final String CHANNEL = "channel", ACCOUNT = "account";
    static Context context;
    private static boolean channelOn = true;
    private static String account;
    private static Class<? extends AliyunMessageIntentService> serviceClass;
    private final Handler main = new Handler(Looper.getMainLooper());

    @Override
    public void setPushIntentService(Class<? extends AliyunMessageIntentService> serviceClass) {
        CloudPushServiceImpl.serviceClass = serviceClass;
    }

    @Override
    public void bindAccount(String account, CommonCallback callback) {
        if (account == null || account.isEmpty()) {
            fail(callback, "account can not be empty");
            return;
        }
        setAccount(account);
        succeed(callback, "");
    }

    @Override
    public void unbindAccount(CommonCallback callback) {
        setAccount(null);
        succeed(callback, "");
    }

    @Override
    public void checkPushChannelStatus(CommonCallback callback) {
        succeed(callback, isChannelOn() ? "on" : "off");
    }

    @Override
    public void turnOnPushChannel(CommonCallback callback) {
        setChannelOn(true);
        succeed(callback, "");
    }

    @Override
    public void turnOffPushChannel(CommonCallback callback) {
        setChannelOn(false);
        succeed(callback, "");
    }

    public static Intent deliverNotification(Context context, String account, String title, String summary,
            Map<String, String> ext) {
        if (serviceClass == null || account == null || !account.equals(boundAccount()) || !isChannelOn()) {
            return null;
        }
        Bundle b = new Bundle();
        if (ext != null) {
            for (Map.Entry<String, String> e : ext.entrySet()) {
                b.putString(e.getKey(), e.getValue());
            }
        }
        return start(context, push(context, AliyunMessageIntentService.NOTIFICATION, title, summary)
                .putExtra(AliyunMessageIntentService.EXT, b));
    }

    public static Intent deliverNotificationOpened(Context context, String title, String summary, String extraMap) {
        if (serviceClass == null) {
            return null;
        }
        return start(context, push(context, AliyunMessageIntentService.OPENED, title, summary)
                .putExtra(AliyunMessageIntentService.EXTRA_MAP, extraMap));
    }

    private static Intent push(Context context, String kind, String title, String summary) {
        return new Intent(context, serviceClass)
                .putExtra(AliyunMessageIntentService.KIND, kind)
                .putExtra(AliyunMessageIntentService.TITLE, title)
                .putExtra(AliyunMessageIntentService.SUMMARY, summary);
    }

    private static Intent start(Context context, Intent intent) {
        context.startService(intent);
        return intent;
    }

    private static SharedPreferences prefs() {
        return context == null ? null : context.getSharedPreferences("aliyun_push_stand_in", Context.MODE_PRIVATE);
    }

    private static boolean isChannelOn() {
        return prefs() == null ? channelOn : prefs().getBoolean(CHANNEL, true);
    }

    private static void setChannelOn(boolean on) {
        channelOn = on;
        if (prefs() != null) {
            prefs().edit().putBoolean(CHANNEL, on).apply();
        }
    }

    private static String boundAccount() {
        return prefs() == null ? account : prefs().getString(ACCOUNT, null);
    }

    private static void setAccount(String bound) {
        account = bound;
        if (prefs() != null) {
            prefs().edit().putString(ACCOUNT, bound).apply();
        }
    }

    private void succeed(CommonCallback callback, String response) {
        main.post(() -> callback.onSuccess(response));
    }

    private void fail(CommonCallback callback, String message) {
        main.post(() -> callback.onFailed("-1", message));
    }
}
