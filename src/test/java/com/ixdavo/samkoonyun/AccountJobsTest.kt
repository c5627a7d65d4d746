/*
 * Robolectric tests that drive the login, registration, password-reset and settings screens
 * through dispatched touches, typed text and drags. Each test then checks toasts, dialogs, the
 * "Userinfo" and push preferences, and the accounts held by cloud. Verification codes come from
 * cloud.lastCode after the get-code button is tapped, so a test never needs to know a code in
 * advance. Asynchronous results are polled with waitFor, and tap and pullUp idle the main looper
 * so posted work has run before the next assertion.
 */
package com.ixdavo.samkoonyun

import android.Manifest
import android.app.Activity
import android.app.Application
import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ListView
import android.widget.TextView
import com.handmark.pulltorefresh.library.BaseAdapterViewPullToRefresh
import com.ixdavo.samkoonyun.view.activity.ComplaintActivity
import com.ixdavo.samkoonyun.view.activity.ForgetPasswordActivity
import com.ixdavo.samkoonyun.view.activity.LoginActivity
import com.ixdavo.samkoonyun.view.activity.MainActivity
import com.ixdavo.samkoonyun.view.activity.OwnerAboutUs
import com.ixdavo.samkoonyun.view.activity.OwnerAboutVersion
import com.ixdavo.samkoonyun.view.activity.OwnerAccountSetting
import com.ixdavo.samkoonyun.view.activity.OwnerPersonal
import com.ixdavo.samkoonyun.view.activity.ProtocolActivity
import com.ixdavo.samkoonyun.view.activity.RegisterActivity
import com.ixdavo.samkoonyun.view.activity.RegisterSuccessActivity
import com.ixdavo.samkoonyun.view.activity.ResetPasswordSuccessActivity
import com.ixdavo.samkoonyun.view.activity.TransactionRecord
import com.ixdavo.samkoonyun.view.activity.UserLoginRecord
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The account jobs of LoginActivity and of the settings tab (jobs.md A and N). */
class AccountJobsTest : AppTest() {
    @Test
    fun j1AutoLoginWithSavedAccount() {
        loginAs()
        // The nickname stored under "userNickName" shows that the login wrote the account's
        // profile into the preferences.
        assertEquals("Li Wei", pref("userNickName"))
    }

    @Test
    fun j1AutoLoginAfterThePermissionAnswer() {
        // A fresh process whose phone state permission was denied once: the screen asks again first.
        LoginActivity::class.java.getDeclaredField("init").apply { isAccessible = true }.setBoolean(null, false)
        // A rationale flag of true puts the screen in the state of a permission that was refused
        // once before.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true)
        saveLogin(OWNER, OWNER_PWD)
        val login = start(LoginActivity::class.java)
        // The request the screen made when it started; it must ask for the phone state permission
        // alone.
        val request = shadowOf(login).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_PHONE_STATE), request.requestedPermissions.toList())
        // The grant comes before the result is delivered so that the package manager agrees with
        // the 0 (granted) result passed in.
        shadowOf(app as Application).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        login.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0))
        // The saved account then logs in without any typing.
        next(MainActivity::class.java)
    }

    /** The app opened again from the launcher while it runs: the second login screen closes itself. */
    @Test
    fun j1LoginScreenOpenedAgainClosesItself() {
        loginAs()
        // Marking the activity as not the task root makes it look like a second copy on top of a
        // running task; only create() runs before the check.
        val again = Robolectric.buildActivity(LoginActivity::class.java).also { shadowOf(it.get()).setIsTaskRoot(false) }.create()
        assertTrue(again.get().isFinishing)
        again.destroy()
    }

    @Test
    fun j1j2NoNetworkShowsNetworkDialog() {
        // With every network cleared, the connectivity check fails for both the automatic and the
        // manual login.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).clearAllNetworks()
        saveLogin(OWNER, OWNER_PWD)
        val login = start(LoginActivity::class.java)
        // The saved account makes the screen try to log in on start, so the dialog can appear
        // without any tap.
        waitFor("the auto-login's network dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.networkUnused), dialogText())
        tap(dialog.findViewById(R.id.btn_ok))
        assertFalse(dialog.isShowing)
        // After the dialog is dismissed, a manual login attempt runs the same check and shows the
        // dialog again.
        tap(login, R.id.btn_login)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(app.getString(R.string.networkUnused), dialogText())
    }

    @Test
    fun j2LogInWithAccountAndPassword() {
        val login = start(LoginActivity::class.java)
        type(login, R.id.edt_loginAccount, OWNER)
        type(login, R.id.edt_loginPwd, OWNER_PWD)
        tap(login, R.id.btn_login)
        next(MainActivity::class.java)
        assertEquals("Li Wei", pref("userNickName"))
        // The password is kept as typed, which is what a later automatic login reads.
        assertEquals(OWNER_PWD, pref("password"))
    }

    @Test
    fun j2RefusesBadPatternsAndWrongPassword() {
        val login = start(LoginActivity::class.java)
        // The first pair has a 10-digit account and the second has a password that fails the
        // pattern; both get the same local error.
        for ((account, pwd) in listOf("1381234567" to OWNER_PWD, OWNER to "pwd")) {
            type(login, R.id.edt_loginAccount, account)
            type(login, R.id.edt_loginPwd, pwd)
            assertEquals(app.getString(R.string.loginError), toastOf { tap(login, R.id.btn_login) })
        }
        // This password passes the pattern but is not the owner's, so the refusal text comes from
        // the server side.
        type(login, R.id.edt_loginPwd, "Hmi_2023!")
        assertEquals("wrong account or password", toastOf { tap(login, R.id.btn_login) })
        // The button is clickable again after a refusal, so the user can retry.
        assertTrue(login.findViewById<View>(R.id.btn_login).isClickable)
    }

    @Test
    fun j3RegisterThenJ6LogInFromRegisteredScreen() {
        tap(start(LoginActivity::class.java), R.id.txt_noAccount)
        val reg = next(RegisterActivity::class.java)
        type(reg, R.id.edt_reg_account, "Zhang San")
        type(reg, R.id.edt_reg_phone, NEW_PHONE)
        // codeFor taps the get-code button, then waits for the code cloud issued to this number
        // and returns it for typing.
        type(reg, R.id.edt_reg_tel_captcha, codeFor(NEW_PHONE) { tap(reg, R.id.btn_reg_getPhoneCode) })
        type(reg, R.id.edt_reg_pwd, NEW_PWD)
        type(reg, R.id.edt_reg_confirmPwd, NEW_PWD)
        tap(reg, R.id.cbxProtocol)
        tap(reg, R.id.btn_regist)
        val done = next(RegisterSuccessActivity::class.java)
        assertEquals("Zhang San", cloud.state().account(NEW_PHONE).nickname)
        // The success screen logs in straight away with the new account.
        tap(done, R.id.btn_to_login)
        next(MainActivity::class.java)
        assertEquals("Zhang San", pref("userNickName"))
    }

    @Test
    fun j3RegisterChecksEachField() {
        val reg = start(RegisterActivity::class.java)
        type(reg, R.id.edt_reg_phone, NEW_PHONE)
        type(reg, R.id.edt_reg_pwd, NEW_PWD)
        type(reg, R.id.edt_reg_confirmPwd, NEW_PWD)
        // A well-formed code that was never issued, so the fields pass their local checks.
        type(reg, R.id.edt_reg_tel_captcha, "123456")
        // The agreement unticked, the register button takes no tap: no "waitRegister" progress.
        tap(reg, R.id.btn_regist)
        // No dialog exists at all: with the agreement unticked, the button is not clickable and
        // tap ignores it.
        assertNull(ShadowDialog.getLatestDialog())
        tap(reg, R.id.cbxProtocol)
        // Saves the field, types one bad value, expects its toast, then restores the field, so
        // each check runs with every other field valid.
        fun refusal(id: Int, text: String, message: Int) {
            val old = text(reg, id)
            type(reg, id, text)
            assertEquals(app.getString(message), toastOf { tap(reg, R.id.btn_regist) })
            type(reg, id, old)
        }
        refusal(R.id.edt_reg_account, "x".repeat(21), R.string.nicknameTooLong)
        refusal(R.id.edt_reg_pwd, "pwd", R.string.pwdError)
        refusal(R.id.edt_reg_confirmPwd, "Other_pwd1", R.string.pwdDifferent)
        refusal(R.id.edt_reg_phone, "12345678901", R.string.phoneError)
        // A five-digit code is refused before anything is sent.
        refusal(R.id.edt_reg_tel_captcha, "12345", R.string.validCodeError)
        // Switching to email verification brings the email field into the checks.
        tap(reg, R.id.rdo_reg_valid_email)
        refusal(R.id.edt_reg_email, "someone@", R.string.emailError)
        // The get-code button validates the email before asking for a code.
        assertEquals(app.getString(R.string.emailError), toastOf { tap(reg, R.id.btn_reg_getEmailCode) })
        assertEquals(app.getString(R.string.phoneError), toastOf { tap(reg, R.id.rdo_reg_valid_phone); tap(reg, R.id.btn_reg_getPhoneCode) })
        // None of the refused attempts created an account.
        assertNull(cloud.state().account(NEW_PHONE))
    }

    @Test
    fun j4GetCodeAndItsCountdown() {
        val reg = start(RegisterActivity::class.java)
        tap(reg, R.id.rdo_reg_valid_email)
        type(reg, R.id.edt_reg_email, "new.user@example.com")
        val button = reg.findViewById<TextView>(R.id.btn_reg_getEmailCode)
        // Codes are six characters long.
        assertEquals(6, codeFor("new.user@example.com") { tap(button) }.length)
        // Right after a code is sent, the button counts down from 60 and takes no taps, and the
        // code field is enabled.
        assertEquals(app.resources.getQuantityString(R.plurals.seconds, 60, 60), button.text.toString())
        assertFalse(button.isClickable)
        assertTrue(reg.findViewById<View>(R.id.edt_reg_email_captcha).isEnabled)
        // Advances the main looper's clock 61 s, one second past the countdown, so the last tick
        // has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals(app.getString(R.string.retrieve), button.text.toString())
        assertTrue(button.isClickable)
    }

    @Test
    fun j4RefusedCodeStopsCountdown() {
        val reg = start(RegisterActivity::class.java)
        // The owner's number is already registered, so the server refuses the code and the
        // countdown stops at once.
        type(reg, R.id.edt_reg_phone, OWNER)
        assertEquals("this account is already registered", toastOf { tap(reg, R.id.btn_reg_getPhoneCode) })
        assertEquals(app.getString(R.string.retrieve), text(reg, R.id.btn_reg_getPhoneCode))
        assertTrue(reg.findViewById<View>(R.id.btn_reg_getPhoneCode).isClickable)
    }

    @Test
    fun j5AgreementWhileRegistering() {
        tap(start(RegisterActivity::class.java), R.id.txtProtocol)
        // The agreement dialog shows the whole raw protocol resource.
        assertEquals(agreement(), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
    }

    @Test
    fun j7ResetForgottenPasswordThenJ6LogIn() {
        tap(start(LoginActivity::class.java), R.id.txt_forgetPwd)
        val reset = next(ForgetPasswordActivity::class.java)
        type(reset, R.id.edt_reg_phone, OWNER)
        type(reset, R.id.edt_reg_tel_captcha, codeFor(OWNER) { tap(reset, R.id.btn_reg_getPhoneCode) })
        type(reset, R.id.edt_reg_password, NEW_PWD)
        type(reset, R.id.edt_reg_confirmPwd, NEW_PWD)
        tap(reset, R.id.modify_pwd)
        val done = next(ResetPasswordSuccessActivity::class.java)
        // cloud now holds the new password for the owner.
        assertEquals(NEW_PWD, cloud.state().account(OWNER).password)
        // The success screen logs in with the new password.
        tap(done, R.id.btn_to_login)
        next(MainActivity::class.java)
        assertEquals("Li Wei", pref("userNickName"))
    }

    @Test
    fun j7ResetChecksEachFieldAndRefusedCode() {
        val reset = start(ForgetPasswordActivity::class.java)
        // The fields are checked in order: account, password, confirmation, then code. Filling
        // each field in turn reveals the next error.
        type(reset, R.id.edt_reg_phone, "someone")
        assertEquals(app.getString(R.string.accountError), toastOf { tap(reset, R.id.modify_pwd) })
        type(reset, R.id.edt_reg_phone, NEW_PHONE)
        assertEquals(app.getString(R.string.pwdError), toastOf { tap(reset, R.id.modify_pwd) })
        type(reset, R.id.edt_reg_password, NEW_PWD)
        assertEquals(app.getString(R.string.pwdDifferent), toastOf { tap(reset, R.id.modify_pwd) })
        type(reset, R.id.edt_reg_confirmPwd, NEW_PWD)
        assertEquals(app.getString(R.string.validCodeError), toastOf { tap(reset, R.id.modify_pwd) })
        // This number has no account, so the code request is refused by the server.
        assertEquals("this account is not registered", toastOf { tap(reset, R.id.btn_reg_getPhoneCode) })
        // The button text comes back asynchronously after the refusal, hence the wait.
        waitFor("the code button back") { text(reset, R.id.btn_reg_getPhoneCode) == app.getString(R.string.retrieve) }
        assertTrue(reset.findViewById<View>(R.id.btn_reg_getPhoneCode).isClickable)
    }

    @Test
    fun j8ExitFromLoginAndMainScreens() {
        val login = start(LoginActivity::class.java)
        // Back on the login screen asks for confirmation; Cancel keeps the screen open.
        login.onBackPressed()
        assertEquals(app.getString(R.string.isSureExit), dialogText())
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel))
        assertFalse(login.isFinishing)
        // loginAs returns the main screen, so the same OK path is checked there too.
        for (screen in listOf(login, loginAs())) {
            screen.onBackPressed()
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok))
            assertTrue(screen.isFinishing)
        }
    }

    @Test
    fun j65NameAndAccountOnSettingsTab() {
        // The settings tab shows the nickname and the account number.
        val main = settingsTab()
        assertEquals("Li Wei", text(main, R.id.user_name))
        assertEquals(OWNER, text(main, R.id.user_id))
    }

    @Test
    fun j66ChangeNickname() {
        val main = settingsTab()
        tap(main, R.id.owner_personal_selected)
        tap(next(OwnerPersonal::class.java), R.id.account_settings)
        val edit = next(OwnerAccountSetting::class.java)
        type(edit, R.id.user_nickname, "Wei")
        // The title bar's right text saves the nickname; the screen finishes only after the save
        // completes.
        tap(edit.findViewById<CommonTitleBar>(R.id.titlebar).rightTextView)
        waitFor("the nickname screen to close") { edit.isFinishing }
        assertEquals("Wei", cloud.state().account(OWNER).nickname)
        // The main screen shows the new nickname when the user returns to it.
        assertEquals("Wei", text(main, R.id.user_name))
    }

    @Test
    fun j67ChangePassword() {
        tap(personal(), R.id.modify_password)
        val modify = next(ForgetPasswordActivity::class.java)
        // Reached from settings, the account row is hidden because the account is already known.
        assertEquals(View.GONE, modify.findViewById<View>(R.id.layoutAccount).visibility)
        type(modify, R.id.edt_reg_tel_captcha, codeFor(OWNER) { tap(modify, R.id.btn_reg_getPhoneCode) })
        type(modify, R.id.edt_reg_password, NEW_PWD)
        type(modify, R.id.edt_reg_confirmPwd, NEW_PWD)
        tap(modify, R.id.modify_pwd)
        next(ResetPasswordSuccessActivity::class.java)
        assertEquals(NEW_PWD, cloud.state().account(OWNER).password)
        // The stored password is updated too, so automatic login keeps working.
        assertEquals(NEW_PWD, pref("password"))
    }

    @Test
    fun j68NotificationsOnAndOff() {
        // Without the phone state permission the screen turns push off and asks for it.
        val personal = personal()
        // Opened without the phone state permission, the screen explains why it needs it and turns
        // push off.
        val switch = personal.findViewById<CompoundButton>(R.id.switchNotification)
        assertEquals(app.getString(R.string.pushPermission), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        // pushOn defaults to true, so false means the screen wrote it off.
        assertFalse(switch.isChecked || pushOn())
        // Once the permission is granted, each tap toggles the switch and the push channel
        // together.
        shadowOf(app as Application).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        tap(switch)
        assertTrue(switch.isChecked && pushOn())
        tap(switch)
        assertFalse(switch.isChecked || pushOn())
    }

    @Test
    fun j69SignOut() {
        val personal = personal()
        // While signed in, the push preferences hold the account.
        assertEquals(OWNER, push().getString("account", null))
        tap(personal, R.id.quitYun)
        val login = next(LoginActivity::class.java)
        assertTrue(personal.isFinishing)
        // Signing out clears the password and the push account but leaves the account prefilled on
        // the login screen.
        assertEquals("", pref("password"))
        assertNull(push().getString("account", null))
        assertEquals(OWNER, text(login, R.id.edt_loginAccount))
        assertEquals("", text(login, R.id.edt_loginPwd))
    }

    @Test
    fun j70LogOutCancelsAccount() {
        tap(personal(), R.id.logout)
        // Logging out asks for confirmation first; OK removes the account from cloud.
        assertEquals(app.getString(R.string.logoutHint), dialogText())
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok))
        val login = next(LoginActivity::class.java)
        assertNull(cloud.state().account(OWNER))
        // The account field is left as the screen fills it; the old password is then refused by
        // the server.
        type(login, R.id.edt_loginPwd, OWNER_PWD)
        assertEquals("wrong account or password", toastOf { tap(login, R.id.btn_login) })
    }

    @Test
    fun j71PaymentRecordsPaged() {
        tap(settingsTab(), R.id.transaction)
        val records = next(TransactionRecord::class.java)
        val list = records.findViewById<BaseAdapterViewPullToRefresh<ListView>>(R.id.listTransaction)
        // The first page holds 20 rows; the row's first text is dropped and the rest are checked.
        waitFor("the first page") { list.refreshableView.adapter?.count == 20 }
        assertEquals(listOf("年服务费", "¥360", app.getString(R.string.payOk)), texts(row(list, 0)).drop(1))
        pullUp(list)
        // A pull at the end loads a second page of 2 more rows, 22 in all.
        waitFor("the second page") { list.refreshableView.adapter?.count == 22 }
    }

    @Test
    fun j72LoginHistoryPaged() {
        tap(settingsTab(), R.id.loginRecord)
        val records = next(UserLoginRecord::class.java)
        val list = records.findViewById<BaseAdapterViewPullToRefresh<ListView>>(R.id.listLogin)
        waitFor("the first page") { list.refreshableView.adapter?.count == 20 }
        assertTrue(texts(row(list, 0)).containsAll(listOf("127.0.0.1", "APP")))
        pullUp(list)
        // Here the second page adds 5 rows, 25 in all.
        waitFor("the second page") { list.refreshableView.adapter?.count == 25 }
    }

    @Test
    fun j73AboutUs() {
        tap(settingsTab(), R.id.owner_us_selected)
        assertNotNull(next(OwnerAboutUs::class.java).findViewById<android.widget.ImageView>(R.id.about).drawable)
        // In landscape the picture is sized to the screen's height and keeps its 160 x 100 shape.
        RuntimeEnvironment.setQualifiers("+land")
        val picture = start(OwnerAboutUs::class.java).findViewById<View>(R.id.about).layoutParams
        // A width of 1.6 times the height is the 160 x 100 shape, allowed to be off by one pixel.
        assertEquals(picture.height * 1.6, picture.width.toDouble(), 1.0)
    }

    @Test
    fun j74VersionInformation() {
        tap(settingsTab(), R.id.owner_us_version)
        assertEquals(app.getString(R.string.lblVersion, "0.1.0"), text(next(OwnerAboutVersion::class.java), R.id.about_version_txt))
    }

    @Test
    fun j75ServiceAgreement() {
        tap(start(OwnerAboutVersion::class.java), R.id.protocol)
        // The protocol screen shows the same raw agreement text as the registration dialog.
        assertEquals(agreement(), text(next(ProtocolActivity::class.java), R.id.protocol))
    }

    @Test
    fun j76ComplaintInformation() {
        tap(start(OwnerAboutVersion::class.java), R.id.complaint)
        val screen = next(ComplaintActivity::class.java)
        // The complaint text arrives asynchronously, so only its beginning is polled for.
        waitFor("the complaint text") { text(screen, R.id.complaint).startsWith("Complaints and suggestions: call 400-000-0000") }
    }

    /**
     * Mode 0 is MODE_PRIVATE; a missing key reads as "", so an empty result cannot tell a cleared
     * value from one never set.
     */
    private fun pref(key: String) = app.getSharedPreferences("Userinfo", 0).getString(key, "")
    private fun push() = app.getSharedPreferences("aliyun_push_stand_in", 0)
    /**
     * Defaults to true when unset, so only an explicit write turns it false.
     */
    private fun pushOn() = push().getBoolean("channel", true)
    /**
     * Reads the whole raw resource and decodes it with the platform's default charset.
     */
    private fun agreement() = app.resources.openRawResource(R.raw.protocol).use { String(it.readBytes()) }
    /**
     * Sets the text directly, with no key events.
     */
    private fun type(a: Activity, id: Int, text: String) = a.findViewById<TextView>(id).setText(text)
    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()
    private fun dialogText() = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dialog_text).text.toString()
    private fun tap(a: Activity, id: Int) = tap(a.findViewById<View>(id))

    /** A finger's tap: a view that is not clickable ignores it, as on a device. */
    private fun tap(v: View) {
        // Down and up share one timestamp and hit point (1, 1) inside the view, so the view
        // handles them as a click.
        val t = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 1f, 1f, 0))
        }
        // Runs the work the click posted, so its results can be asserted right after.
        idle()
    }

    /** The text of the toast that [action] leads to. */
    private fun toastOf(action: () -> Unit): String? {
        // Cleared so that a toast left from an earlier step is not returned.
        ShadowToast.reset()
        action()
        waitFor("a toast") { toast() != null }
        return toast()
    }

    /** The verification code that the stand-in's gateway delivers to [account] after [request]. */
    private fun codeFor(account: String, request: () -> Unit): String {
        request()
        // lastCode stays null until cloud has issued a code for that account.
        waitFor("the code for $account") { cloud.lastCode(account) != null }
        return cloud.lastCode(account)!!
    }

    private fun settingsTab(): MainActivity {
        val main = loginAs()
        // Finds the tab by its label; the !! fails the test if no view shows that text.
        var tab: View = main.window.decorView.withText(app.getString(R.string.setting))!!
        // The label itself may not take taps, so this climbs to the nearest clickable ancestor.
        while (!tab.isClickable) tab = tab.parent as View
        tap(tab)
        return main
    }

    private fun personal(): OwnerPersonal {
        tap(settingsTab(), R.id.owner_personal_selected)
        return next(OwnerPersonal::class.java)
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text matches, or
     * null.
     */
    private fun View.withText(text: String): View? =
        if (this is TextView && this.text.toString() == text) this
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).withText(text) } }

    /**
     * With a null convertView, the adapter builds a fresh row that is not attached to the list.
     */
    private fun row(list: BaseAdapterViewPullToRefresh<ListView>, i: Int) =
        list.refreshableView.adapter.getView(i, null, list.refreshableView)

    /** Scrolled to the end of the list, a finger's drag upwards. */
    private fun pullUp(list: BaseAdapterViewPullToRefresh<ListView>) {
        // Moves the list to its last item, then idles 100 ms so the scroll settles before the
        // drag.
        list.refreshableView.setSelection(list.refreshableView.adapter.count - 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val t = SystemClock.uptimeMillis()
        // The finger moves up 200 px per event: down at 600, moves at 400 and 200, up at 0.
        var y = 600f
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10f, y, 0))
            y -= 200f
        }
        idle()
    }

    companion object {
        /**
         * A number with no account at the start; the reset test's "not registered" refusal depends
         * on that.
         */
        const val NEW_PHONE = "13900001111"
        const val NEW_PWD = "New_pwd1"
    }
}
