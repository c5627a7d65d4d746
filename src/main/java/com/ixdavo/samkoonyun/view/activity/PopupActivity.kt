package com.ixdavo.samkoonyun.view.activity

import android.content.Intent
import com.alibaba.sdk.android.push.AndroidPopupActivity

class PopupActivity : AndroidPopupActivity() {
    override fun onSysNoticeOpened(title: String, content: String, extMap: Map<String, String>) {
        startActivity(Intent(this, LoginActivity::class.java))
    }
}
