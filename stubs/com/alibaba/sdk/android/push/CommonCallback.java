// Stand-in for the Aliyun push SDK: the result of a CloudPushService call, on the main thread,
// with non-null strings.
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
