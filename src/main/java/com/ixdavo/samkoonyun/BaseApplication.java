package com.ixdavo.samkoonyun;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blankj.utilcode.util.Utils;
import com.ixdavo.samkoonyun.info.AkSystemInfo;

import java.io.File;

/**
 * The application class. It holds the process-wide context and does the start-up work that the
 * screens rely on.
 */
public class BaseApplication extends Application {
    /**
     * The channel that AlarmMessageIntentService posts alarm notifications on.
     */
    private static final String ALARM_CHANNEL_ID = "SamkoonyunAlarm";

    /**
     * The application context, set in onCreate before any screen starts.
     */
    public static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // The tunnel client keeps its files (tunnel.cfg) here.
        AkSystemInfo.path = getFilesDir().getAbsolutePath() + File.separator;
        // ToastUtils and ActivityUtils need the application and the activity lifecycle it tracks.
        Utils.init(this);
        createAlarmChannel();
        // The push service must be initialised before the login binds the account.
        PushServiceFactory.init(this);
    }

    /**
     * On Android 8.0 and later a notification shows only on an existing channel.
     */
    private void createAlarmChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(new NotificationChannel(ALARM_CHANNEL_ID,
                        getString(R.string.alarmChannel), NotificationManager.IMPORTANCE_HIGH));
            }
        }
    }
}
