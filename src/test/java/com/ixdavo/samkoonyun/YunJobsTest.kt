package com.ixdavo.samkoonyun

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.ixdavo.samkoonyun.model.UserModel
import com.ixdavo.samkoonyun.presenter.UserPresenter
import com.ixdavo.samkoonyun.utils.SharePreferencesHelper
import com.ixdavo.samkoonyun.view.activity.OperateDeviceYun
import com.ixdavo.samkoonyun.view.customview.CustomYunView
import com.ixdavo.samkoonyun.view.dialog.DeviceDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.IOException
import java.net.Socket

/**
 * The cloud HMI (J22–J33), from the device menu: the project download and password, the live
 * screen and its controls, over HTTP (CB1905C0033, cloud-only) and over the P2P tunnel
 * (SK2301A0001, a panel on new firmware), against the cloud, device and tunnel stand-ins.
 */
class YunJobsTest : AppTest() {
    private val main by lazy { loginAs() }
    private lateinit var menu: DeviceDialog
    private lateinit var hmi: OperateDeviceYun

    private companion object {
        const val LINE1 = "Line 1 HMI"
        const val P2P = "SK2301A0001"
        const val PUMP = "Pump station box"
        const val HTTP = "CB1905C0033"
    }

    @After
    fun closeMenu() {
        if (::menu.isInitialized) menu.dismiss()
    }

    private fun vars(sn: String) = cloud.state().device(sn).vars

    private fun all(root: View): Sequence<View> = sequence {
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(all(root.getChildAt(i)))
    }

    /** The home list's row of [name] opens the device menu, as a tap on its menu button does. */
    private fun openMenu(name: String) {
        var list: AbsListView? = null
        waitFor("the device list", 60000) {
            list = all(main.window.decorView).filterIsInstance<AbsListView>().firstOrNull { it.isShown && it.count > 0 }
            list != null
        }
        val rows = (0 until list!!.count).map { list!!.adapter.getView(it, null, list) }
        rows.first { row -> all(row).any { it is TextView && it.text.toString() == name } }
            .findViewById<View>(R.id.lv_device_rightImg3).performClick()
        menu = ShadowDialog.getLatestDialog() as DeviceDialog
    }

    /** Presses the menu's "Remote HMI"; the project is fetched and its password dialog shows. */
    private fun pressYun(): Dialog {
        menu.findViewById<View>(R.id.yun).performClick()
        waitFor("the HMI password dialog", 30000) { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.commPassDialog) != null }
        return ShadowDialog.getLatestDialog()
    }

    /** Types [text] into the dialog's [field], presses [ok] and returns the toast it brings. */
    private fun enter(dialog: Dialog, field: Int, text: String, ok: Int): String? {
        ShadowToast.reset()
        dialog.findViewById<EditText>(field).setText(text)
        dialog.findViewById<View>(ok).performClick()
        idle()
        return toast()
    }

    /** Types into the latest control's input dialog and presses OK. */
    private fun input(text: String) = enter(ShadowDialog.getLatestDialog(), R.id.choosePage_editText, text, R.id.choosePage_sure)

    /** The device's menu, then the project's password in its dialog open the HMI, which comes to show [shown]. */
    private fun openHmi(name: String, vararg shown: String) {
        openMenu(name)
        enter(pressYun(), R.id.commPassDialog, "123456", R.id.btn_ok)
        hmi = next(OperateDeviceYun::class.java, 30000)
        shown.forEach { control(it) }
    }

    /** The shown control (the last drawn) whose text is [text], once it shows. */
    private fun control(text: String): CustomYunView {
        var found: CustomYunView? = null
        waitFor("a control showing \"$text\"", 30000) {
            found = all(hmi.window.decorView).filterIsInstance<CustomYunView>()
                .lastOrNull { it.isShown && it.findViewById<TextView>(R.id.view_text_content).text.toString() == text }
            found != null
        }
        return found!!
    }

    /** A tap on the control with [text]; returns the toast it brings. */
    private fun tap(text: String): String? {
        val v = control(text)
        ShadowToast.reset()
        if (v.hasOnClickListeners()) v.performClick()
        else for (a in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) v.dispatchTouchEvent(MotionEvent.obtain(0, 0, a, 1f, 1f, 0))
        idle()
        return toast()
    }

    private fun string(id: Int) = app.getString(id)

    private fun waitForVar(sn: String, id: Int, value: String) = waitFor("var $id of $sn = $value") { vars(sn).get(id) == value }

    /** Waits until the panel has answered through the tunnel, from when the HMI reads and writes there alone. */
    private fun waitForTunnel() = waitFor("the tunnel to the panel") { hmi.isUsingP2P }

    /** J22: the project's password in its dialog opens the HMI on its first screen, over the device menu. */
    @Test
    fun j22PasswordOpensTheHmi() {
        openHmi(LINE1, "Line 1 - Main")
        assertTrue("the device menu stays open under the HMI", menu.isShowing)
    }

    /** J23 over P2P: the panel pushes the page's values through the tunnel; once it answers there, HTTP polling stops and changes come that way. */
    @Test
    fun j23P2pValuesFollowAChange() {
        openHmi(LINE1, "Motor ON", "ON", "Mode Run", "Run", "25.3°C", "600 rpm", "LINE1 OK", "RUNNING")
        waitForTunnel()
        vars(P2P).set(1, "0")
        control("Motor OFF")
        control("OFF")
        assertFalse(texts(hmi.window.decorView).contains("RUNNING"))
    }

    /** J23 over HTTP: values polled with varValue, and a change at a later poll. */
    @Test
    fun j23HttpValuesFollowAChange() {
        openHmi(PUMP, "Motor ON", "Mode Fault", "42.0°C", "480 rpm", "PUMP 3")
        vars(HTTP).set(2, "315")
        control("31.5°C")
    }

    /** J24: the bit button toggles var 1 with varSet; the lamp follows the next reading. */
    @Test
    fun j24BitButtonToggles() {
        openHmi(PUMP)
        tap("Motor ON")
        waitForVar(HTTP, 1, "0")
        control("OFF")
    }

    /** J25: word buttons write a constant, add and subtract a step, and write a typed value. */
    @Test
    fun j25WordButtonsWriteValues() {
        openHmi(PUMP)
        tap("Speed 1500")
        control("750 rpm")
        tap("Speed +100")
        control("800 rpm")
        tap("Speed -100")
        control("750 rpm")
        tap("Set speed")
        input("1800")
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        waitForVar(HTTP, 3, "1800")
    }

    /** J26: the multi-state button writes the next state, cyclic (Fault → Stop). */
    @Test
    fun j26MultiStateButtonCycles() {
        openHmi(PUMP)
        tap("Mode Fault")
        waitForVar(HTTP, 4, "0")
        control("Mode Stop")
        control("Stop")
    }

    /** J27: the number input (0.0 to 100.0 °C) writes the typed value with its decimal shift; its dialog shows the value as displayed. */
    @Test
    fun j27NumberInputWritesWithItsDecimalShift() {
        openHmi(PUMP)
        tap("42.0°C")
        input("42.5")
        waitForVar(HTTP, 2, "425")
        control("42.5°C")
        tap("42.5°C")
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("42.5", dialog.findViewById<EditText>(R.id.choosePage_editText).text.toString())
        dialog.findViewById<View>(R.id.choosePage_sure).performClick()
        idle()
        assertFalse("OK on the value shown writes it back", dialog.isShowing)
        assertEquals("425", vars(HTTP).get(2))
    }

    /** J28: the text input writes the typed text. */
    @Test
    fun j28TextInputWritesText() {
        openHmi(PUMP)
        tap("PUMP 3")
        input("PUMP 4")
        waitForVar(HTTP, 5, "PUMP 4")
        control("PUMP 4")
    }

    /** J29: a screen button, then the panel switches screens itself by word (var 7) and bit (var 8), which the app clears. */
    @Test
    fun j29ScreensChangeByButtonAndByThePanel() {
        openHmi(LINE1)
        tap("Shapes >")
        control("Line 1 - Shapes")
        // the curve (300×100) draws two segments that each bend through their control point: no straight piece
        val curve = all(hmi.window.decorView).filterIsInstance<CustomYunView>().filter { it.isShown }
            .mapNotNull { (it.findViewById<ImageView>(R.id.view_foreground).drawable as? BitmapDrawable)?.bitmap }
            .first { it.width == 300 && it.height == 100 }
        val drawn = shadowOf(curve).description
        assertEquals(2, Regex("Path ").findAll(drawn).count())
        assertFalse(drawn, drawn.contains("LINE_TO"))
        vars(P2P).set(7, "101")
        control("Line 1 - Main")
        waitForVar(P2P, 7, "65535")
        vars(P2P).set(8, "1")
        control("Line 1 - Shapes")
        waitForVar(P2P, 8, "0")
        tap("< Main")
        control("Line 1 - Main")
    }

    /** J30: the HMI login asks the panel for its users' passwords (getupwd); a wrong one leaves the dialog open. */
    @Test
    fun j30HmiUserLogsInWithThePanelsPassword() {
        devices.hmiPasswords(P2P)["1"] = "654321"
        openHmi(LINE1)
        assertFalse(control("Speed 0").isEnabled)
        waitForTunnel()
        tap("Login")
        val login = ShadowDialog.getLatestDialog()
        assertEquals("admin", login.findViewById<EditText>(R.id.username).text.toString())
        assertEquals(string(R.string.loginFail), enter(login, R.id.password, "000000", R.id.btn_ok))
        assertTrue(login.isShowing)
        waitFor("the panel's password for admin") { enter(login, R.id.password, "654321", R.id.btn_ok) == string(R.string.loginOk) }
        assertFalse(login.isShowing)
        waitFor("the level-2 button to unlock") { control("Speed 0").isEnabled }
    }

    /** J31: Logout ends the HMI user's session and locks the controls; with nobody logged in it says so. */
    @Test
    fun j31HmiUserLogsOut() {
        openHmi(LINE1)
        tap("Login")
        enter(ShadowDialog.getLatestDialog(), R.id.password, "111111", R.id.btn_ok)
        waitFor("admin to be logged in") { control("Speed 0").isEnabled }
        assertEquals("admin" + string(R.string.quit), tap("Logout"))
        waitFor("the level-2 button to lock") { !control("Speed 0").isEnabled }
        assertEquals(string(R.string.noUser), tap("Logout"))
    }

    /** The lamp twinkles while on; a twinkle without text redraws too, and one stops for a still picture without text and when the view leaves the screen. */
    @Test
    fun lampTwinklesUntilReplacedOrGone() {
        openHmi(PUMP)
        val lamp = control("ON")
        fun redrawn(): Boolean {
            idle()
            val before = lamp.findViewById<ImageView>(R.id.view_foreground).drawable
            Thread.sleep(1500)
            idle()
            return lamp.findViewById<ImageView>(R.id.view_foreground).drawable !== before
        }
        assertTrue(redrawn())
        lamp.setTextAndBackground(null, 0, Color.GRAY, 60.0, 60.0, null)
        assertFalse(redrawn())
        lamp.setTextAndBackground(null, 0, Color.GRAY, 60.0, 60.0, UserModel.getTwinklePictures(3), 1)
        assertTrue(redrawn())
        (lamp.parent as ViewGroup).removeView(lamp)
        assertFalse(redrawn())
    }

    /** J32: the language buttons switch every text, and the choice is kept for the device. */
    @Test
    fun j32LanguageButtonsSwitchAllTexts() {
        openHmi(LINE1)
        tap("中文")
        control("一号线 主画面")
        control("电机 开")
        assertEquals(1, SharePreferencesHelper.getSharePreferencesHelper().getDevLanguage(P2P))
        tap("English")
        control("Motor ON")
    }

    /** J33: Back closes the HMI, its database and the tunnel, and stops its timers; the menu's own stops with the menu. */
    @Test
    fun j33LeavingStopsTimersAndClosesTunnelAndDatabase() {
        openHmi(LINE1)
        waitForTunnel()
        hmi.onBackPressed()
        assertTrue(hmi.isFinishing)
        end(hmi)
        assertFalse("the project database is closed", UserPresenter.db!!.isOpen)
        assertThrows("the tunnel is closed", IOException::class.java) { Socket("127.0.0.1", 7600).close() }
        val timers = setOf("RefreshAKValue", "BeforeP2P", "HeartBeat", "Read from SK")
        fun running() = Thread.getAllStackTraces().keys.filter { it.isAlive && it.name in timers }.map { it.name }
        waitFor("the HMI's timers to stop") { running() == listOf("BeforeP2P") }
        assertTrue(menu.isShowing)
        menu.findViewById<View>(R.id.img_operate_bt_close).performClick()
        waitFor("the menu's timer to stop") { running().isEmpty() }
    }

    /** The HMI password: empty, under 6 or over 16 characters → a toast and a cleared field; a wrong one → errorPwd. */
    @Test
    fun hmiPasswordDialogChecks() {
        openMenu(LINE1)
        val dialog = pressYun()
        for ((typed, message) in listOf("" to R.string.emptyPwd, "12345" to R.string.pwdOver, "12345678901234567" to R.string.pwdOver)) {
            assertEquals(string(message), enter(dialog, R.id.commPassDialog, typed, R.id.btn_ok))
            assertEquals("", dialog.findViewById<EditText>(R.id.commPassDialog).text.toString())
        }
        enter(dialog, R.id.commPassDialog, "654321", R.id.btn_ok)
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(string(R.string.errorPwd)))
    }

    /** Once the panel answers through the tunnel, writes go there (setvalue): the panel gets one while the cloud takes it for offline. */
    @Test
    fun writesGoThroughTheTunnelOnceThePanelAnswers() {
        openHmi(LINE1)
        waitForTunnel()
        cloud.state().device(P2P).setOnline(false)
        tap("Motor ON")
        waitForVar(P2P, 1, "0")
        control("Motor OFF")
    }

    /** The word buttons: plus past the maximum writes nothing; a typed value empty, not a number or above the maximum is refused and the dialog stays. */
    @Test
    fun wordButtonRefusesBadInputAndStepsPastItsLimit() {
        vars(HTTP).set(3, "1950")
        openHmi(PUMP, "975 rpm")
        assertEquals(string(R.string.errorInput), tap("Speed +100"))
        assertEquals("1950", vars(HTTP).get(3))
        tap("Set speed")
        for (typed in listOf("", "fast", "2500")) assertEquals(string(R.string.errorInput), input(typed))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    /** The number input refuses a value outside 0.0 to 100.0 and a second decimal; the text input one over 16 characters. */
    @Test
    fun numberAndTextInputsRefuseValuesPastTheirLimits() {
        openHmi(PUMP)
        tap("42.0°C")
        val field = ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.choosePage_editText)
        field.setText("425")
        field.text.insert(1, ".")
        assertEquals("425", field.text.toString())
        assertEquals(string(R.string.errorInput), input("150"))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.choosePage_cancel).performClick()
        tap("PUMP 3")
        assertEquals(string(R.string.lengthLimit) + 16, input("PUMP 3 OVERLOADED"))
    }

    /** Plus and minus wait for a first reading of a number: before it they write nothing. */
    @Test
    fun wordStepsWaitForAFirstValue() {
        vars(HTTP).set(3, "")
        openHmi(PUMP, "Motor ON")
        tap("Speed +100")
        tap("Speed -100")
        assertEquals("", vars(HTTP).get(3))
    }

    /** A visitor's press writes nothing: errLimit. */
    @Test
    fun visitorsMayNotWrite() {
        openHmi("Packing HMI", "Motor OFF", "PACKING")
        assertEquals(string(R.string.errLimit), tap("Motor OFF"))
    }
}
