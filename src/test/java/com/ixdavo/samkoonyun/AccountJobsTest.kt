package com.ixdavo.samkoonyun

import com.ixdavo.samkoonyun.view.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class AccountJobsTest : AppTest() {
    @Test
    fun j1AutoLoginWithSavedAccount() {
        val main = loginAs()
        val prefs = app.getSharedPreferences("Userinfo", 0)
        assertEquals("Li Wei", prefs.getString("userNickName", null))
        println(texts(main.window.decorView))
    }
}
