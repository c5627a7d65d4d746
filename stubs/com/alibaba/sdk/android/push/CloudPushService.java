// Stand-in for the Aliyun push SDK: the device side of the push service (see
// noonesdk.CloudPushServiceImpl, which also plays the push server in the app's tests).
package com.alibaba.sdk.android.push;

public interface CloudPushService {
    void setPushIntentService(Class<? extends AliyunMessageIntentService> serviceClass);

    void bindAccount(String account, CommonCallback callback);

    void unbindAccount(CommonCallback callback);

    /** onSuccess("on") or onSuccess("off"). */
    void checkPushChannelStatus(CommonCallback callback);

    void turnOnPushChannel(CommonCallback callback);

    void turnOffPushChannel(CommonCallback callback);
}
