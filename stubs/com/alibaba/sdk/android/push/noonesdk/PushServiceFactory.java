// Stand-in for the Aliyun push SDK: hands out the one CloudPushService of the app (see CloudPushServiceImpl).
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {
    private static final CloudPushServiceImpl SERVICE = new CloudPushServiceImpl();

    /** Gives the service the application context that its SharedPreferences live in. */
    public static void init(Context context) {
        CloudPushServiceImpl.context = context.getApplicationContext();
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
