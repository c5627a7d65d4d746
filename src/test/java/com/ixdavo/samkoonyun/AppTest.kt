package com.ixdavo.samkoonyun

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixdavo.samkoonyun.model.UserModel
import com.ixdavo.samkoonyun.utils.ChinaUnicomInfo
import com.ixdavo.samkoonyun.utils.SharePreferencesHelper
import com.ixdavo.samkoonyun.utils.SharePreferencesHelper.Companion.ContentValue
import com.ixdavo.samkoonyun.view.activity.LoginActivity
import com.ixdavo.samkoonyun.view.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import standin.cloud.CloudServer
import standin.device.DeviceStandIn
import standin.tunnel.TunnelNode

/**
 * Base of the job tests: the cloud and device stand-ins on loopback, the app pointed at them, and the
 * steps that every job starts with (the app's start, login, the next screen).
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    protected lateinit var cloud: CloudServer
    protected lateinit var devices: DeviceStandIn
    protected val app: Context get() = RuntimeEnvironment.getApplication()
    private val started = ArrayList<ActivityController<*>>()

    @Before
    fun startStandIns() {
        cloud = CloudServer.start(0)
        devices = DeviceStandIn.start(cloud)
        devices.registerWith(TunnelNode::register)
        pointAppAt(cloud)
        // SharePreferencesHelper is made once per process: give it this test's preference files.
        val helper = SharePreferencesHelper.sharePreferencesHelper
        mapOf("sharedPreferences" to "Userinfo", "sp" to "saveUser", "language" to "Language").forEach { (field, file) ->
            SharePreferencesHelper::class.java.getDeclaredField(field).apply { isAccessible = true }
                .set(helper, app.getSharedPreferences(file, Context.MODE_PRIVATE))
        }
    }

    @After
    fun stopStandIns() {
        started.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        idle()
        devices.stop()
        cloud.stop()
        TunnelNode.stop()
        // Requests still under way now fail; their failure callbacks run in this test, not the next.
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end && Thread.getAllStackTraces().keys.any { it.isAlive && it.name in REQUESTS }) Thread.sleep(20)
        idle()
    }

    /** Runs the main looper's due tasks. */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until [done] holds; the app's replies arrive from worker threads. */
    fun waitFor(what: String, timeoutMs: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T {
        val controller = Robolectric.buildActivity(type, intent ?: Intent(app, type)).setup()
        started += controller
        return controller.get()
    }

    /** Lets Android end an activity that has finished itself: pause, stop, destroy. */
    fun end(activity: Activity) {
        started.first { it.get() === activity }.also { started -= it }.pause().stop().destroy()
        idle()
    }

    /** The user leaves [activity] for a while and comes back to it. */
    fun comeBack(activity: Activity) {
        started.first { it.get() === activity }.pause().resume()
        idle()
    }

    /** Waits for an activity of [type] to be started (by any screen), and starts it as Android would. */
    fun <T : Activity> next(type: Class<T>, timeoutMs: Long = 15000): T {
        var intent: Intent? = null
        waitFor("${type.simpleName} to start", timeoutMs) {
            while (intent == null) {
                val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: break
                if (started.component?.className == type.name) intent = started
            }
            intent != null
        }
        return start(type, intent)
    }

    /** Saves the login where LoginActivity reads it, through the app's SharePreferencesHelper. */
    fun saveLogin(account: String, password: String) {
        SharePreferencesHelper.getSharePreferencesHelper().putValues(ContentValue("account", account), ContentValue("password", password))
    }

    /** The app's start with a saved account: LoginActivity logs in by itself and opens MainActivity. */
    fun loginAs(account: String = OWNER, password: String = OWNER_PWD): MainActivity {
        saveLogin(account, password)
        start(LoginActivity::class.java)
        return next(MainActivity::class.java)
    }

    /** The latest toast's text; ToastUtils puts it in a view of its own, which ShadowToast's text omits. */
    fun toast(): String? = ShadowToast.getLatestToast()?.let { t ->
        t.view?.let { texts(it).firstOrNull() } ?: ShadowToast.getTextOfLatestToast()?.toString()
    }

    fun texts(root: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotEmpty()) out += v.text.toString()
            else if (v is TextView && !v.hint.isNullOrEmpty()) out += "[${v.hint}]"
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    companion object {
        const val OWNER = "13812345678"
        const val OWNER_PWD = "Hmi_2024!"

        /** The names of the app's request threads (UserModel). */
        private val REQUESTS = setOf("responseData", "alarm")

        /** The setting that points the app at this machine: the stand-ins' loopback addresses. */
        fun pointAppAt(cloud: CloudServer) {
            UserModel.setHostAddress(cloud.baseUrl())
            ChinaUnicomInfo.host = cloud.baseUrl().removeSuffix(CloudServer.BASE_PATH.substring(1))
        }
    }
}
