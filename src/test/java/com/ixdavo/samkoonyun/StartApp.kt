package com.ixdavo.samkoonyun

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import com.ixdavo.samkoonyun.view.activity.MainActivity
import org.junit.Test

/**
 * The start command (see README): the stand-ins on loopback, then the app's launcher activity from the
 * manifest, as Android starts it; prints what its screen shows. With -Dlogin=account:password it types
 * that login, presses the button and prints the next screen too.
 */
class StartApp : AppTest() {
    @Test
    fun start() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val login = start(Class.forName(launch.component!!.className) as Class<Activity>, launch)
        idle()
        show(login)
        val typed = System.getProperty("login")?.split(":", limit = 2) ?: return
        val edits = ArrayList<EditText>()
        fun find(v: android.view.View) {
            if (v is EditText) edits += v
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))
        }
        find(login.window.decorView)
        edits[0].setText(typed[0])
        edits[1].setText(typed[1])
        login.findViewById<Button>(R.id.btn_login).performClick()
        val main = next(MainActivity::class.java)
        val until = System.currentTimeMillis() + 3000
        while (System.currentTimeMillis() < until) { idle(); Thread.sleep(50) }
        show(main)
    }

    private fun show(screen: Activity) {
        println("== ${screen.javaClass.simpleName} ==")
        texts(screen.window.decorView).forEach { println("  $it") }
        toast()?.let { println("  (toast) $it") }
    }
}
