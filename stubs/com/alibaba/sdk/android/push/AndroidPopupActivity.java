// Stand-in for the Aliyun push SDK: the activity a notification of the vendors' auxiliary channels
// opens. onCreate hands the notification in its intent (extras AliyunMessageIntentService.TITLE,
// SUMMARY and the string bundle EXT) to onSysNoticeOpened; an intent without them is no notification.
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {
    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extMap);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null && (intent.hasExtra(AliyunMessageIntentService.TITLE) || intent.hasExtra(AliyunMessageIntentService.SUMMARY))) {
            String title = intent.getStringExtra(AliyunMessageIntentService.TITLE);
            String summary = intent.getStringExtra(AliyunMessageIntentService.SUMMARY);
            onSysNoticeOpened(title == null ? "" : title, summary == null ? "" : summary, AliyunMessageIntentService.ext(intent));
        }
    }
}
