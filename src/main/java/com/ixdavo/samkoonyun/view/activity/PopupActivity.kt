package com.ixdavo.samkoonyun.view.activity

import android.content.Intent
import com.alibaba.sdk.android.push.AndroidPopupActivity

class PopupActivity : AndroidPopupActivity() {
    override fun onSysNoticeOpened(title: String, content: String, extMap: Map<String, String>) {
        // LoginActivity closes unless it is the root of its task, so the task starts afresh.
        startActivity(Intent(this, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }
}
