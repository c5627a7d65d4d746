package com.ixdavo.samkoonyun

import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.os.Looper
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.alibaba.sdk.android.push.AliyunMessageIntentService
import com.alibaba.sdk.android.push.noonesdk.CloudPushServiceImpl
import com.ixdavo.samkoonyun.utils.AlarmMessageIntentService
import com.ixdavo.samkoonyun.view.activity.ChoosePayType
import com.ixdavo.samkoonyun.view.activity.LoginActivity
import com.ixdavo.samkoonyun.view.activity.MainActivity
import com.ixdavo.samkoonyun.view.activity.OperateDeviceVnc
import com.ixdavo.samkoonyun.view.activity.PayCheckActivity
import com.ixdavo.samkoonyun.view.activity.PaySuccessActivity
import com.ixdavo.samkoonyun.view.activity.PopupActivity
import com.ixdavo.samkoonyun.view.activity.VideoActivity
import com.ixdavo.samkoonyun.view.activity.VideoListActivity
import com.ixdavo.samkoonyun.view.dialog.DeviceDialog
import com.ixdavo.samkoonyun.wxapi.WXPayEntryActivity
import com.peergine.android.livemulti.pgLibLiveMultiRender
import com.ralmerio.avnc.ui.vnc.VncActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import java.net.Socket
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import standin.tunnel.TunnelNode

/** Cameras and video, remote desktop, payments and alarm push (J50–J59, J77, J78). */
class MoreJobsTest : AppTest() {
    /**
     * Depth-first, pre-order search that checks the root itself first and returns the first match,
     * or null when nothing in the subtree passes the test.
     */
    private fun find(root: View, test: (View) -> Boolean): View? {
        if (test(root)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), test)?.let { return it }
        return null
    }

    /**
     * The decor view is used so the search covers the whole window, not just the content layout.
     */
    private fun root(a: Activity) = a.window.decorView
    /**
     * Matches the exact full text only, so a label that merely contains s is not found; with
     * several equal labels the first in tree order wins.
     */
    private fun text(root: View, s: String) = find(root) { it is TextView && it.text.toString() == s }
    private fun <T : View> Dialog.view(id: Int) = findViewById<T>(id)
    private fun Dialog.click(id: Int) = view<View>(id).performClick()
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /** The view [id] of the list row that shows [s]. */
    private fun row(root: View, s: String, id: Int): View {
        // The list fills after the screen opens, so the row is awaited before the non-null
        // assertion below.
        waitFor("row $s") { text(root, s) != null }
        var v = text(root, s)!!
        // findViewById also checks the view itself and its descendants, so climbing from the label
        // stops at the nearest ancestor holding id, which is the row that shows s.
        while (v.findViewById<View>(id) == null) v = v.parent as View
        return v.findViewById(id)
    }

    /**
     * Takes the most recently created dialog, so callers must read it right after the click that
     * opens it.
     */
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    /** The device menu of [sn], from its row on the home list (after the app's start unless [main] is given). */
    private fun menu(sn: String, main: MainActivity = loginAs()): DeviceDialog {
        // The default loginAs() is evaluated on each call that omits main, so each such call
        // starts the app and logs in again.
        row(root(main), sn, R.id.lv_device_rightImg3).performClick()
        return dialog() as DeviceDialog
    }

    private fun cameras(sn: String = SN): VideoListActivity {
        menu(sn).click(R.id.video)
        // "Gate" is the first camera the cloud holds for SN; waiting for it means the list has
        // loaded.
        return next(VideoListActivity::class.java).also { l -> waitFor("cameras") { text(root(l), "Gate") != null } }
    }

    /** The device's cameras at the cloud, as "name data ixdavo". */
    private fun cloudCameras() = cloud.state().device(SN).cameras.let { a ->
        (0 until a.length()).map { a.getJSONObject(it).run { "${getString("name")} ${getString("data")} ${getBoolean("ixdavo")}" } }
    }

    /** Opens the camera dialog, picks a URL camera if [url], types [id] and [alias] and taps OK. */
    private fun cameraDialog(open: View, url: Boolean?, id: String, alias: String): Dialog {
        // dialog() is read right after this click, so it is the dialog this click opened.
        open.performClick()
        val d = dialog()
        // Only true selects the URL kind; null and false leave whatever kind the dialog already
        // shows, which is how an edit keeps a camera's kind.
        if (url == true) d.click(R.id.defaultVideo)
        d.view<EditText>(R.id.cameraID).setText(id)
        d.view<EditText>(R.id.cameraAlia).setText(alias)
        // The dialog is returned even when OK is refused and it stays open, so callers can inspect
        // its fields.
        d.click(R.id.btn_ok)
        return d
    }

    @Test
    fun j50ListCameras() {
        val list = cameras()
        // Each camera row shows both its name and its data, whether that data is a URL or a
        // numeric id.
        assertTrue(texts(root(list)).containsAll(listOf("Gate", "http://cam-gate.example/live.mp4", "Line view", "Control room", "45871203")))
    }

    @Test
    fun j51AddAndEditCamera() {
        val list = cameras()
        // The title bar's right button opens the add dialog.
        cameraDialog(list.findViewById<CommonTitleBar>(R.id.titlebar).rightImageButton, true, "rtsp://cam-dock.example/s1", "Dock")
        waitFor("new row") { text(root(list), "Dock") != null }
        // A camera of the URL kind is stored with ixdavo false.
        assertTrue(cloudCameras().contains("Dock rtsp://cam-dock.example/s1 false"))
        // Passing null keeps Gate's kind and changes only its name.
        cameraDialog(row(root(list), "Gate", R.id.btnModify), null, "http://cam-gate.example/live.mp4", "Main gate")
        waitFor("renamed row") { text(root(list), "Main gate") != null }
        assertTrue(cloudCameras().contains("Main gate http://cam-gate.example/live.mp4 false"))
        // another kind picked for the same id
        cameraDialog(row(root(list), "Control room", R.id.btnModify), true, "45871203", "Control room")
        // Control room is the P2P camera used below in j53, so choosing the URL kind with the same
        // id flips its stored ixdavo to false; the cloud write is awaited.
        waitFor("the camera's new kind") { cloudCameras().contains("Control room 45871203 false") }
    }

    @Test
    fun j51CameraChecksAndOwnerRule() {
        val list = cameras()
        val before = cloudCameras()
        val add = list.findViewById<CommonTitleBar>(R.id.titlebar).rightImageButton
        add.performClick()
        // Opened without choosing a kind, the dialog keeps OK disabled.
        assertFalse("OK before a kind is chosen", dialog().view<View>(R.id.btn_ok).isEnabled)
        var d = cameraDialog(add, true, "", "Dock")
        // An empty id is not refused by a toast; focus moves to the id field instead.
        assertTrue("empty id asks for it", d.view<View>(R.id.cameraID).isFocused)
        fun refused(message: Int, open: View, url: Boolean?, id: String, alias: String): Dialog {
            // Clearing earlier toasts makes toast() report only this attempt's message.
            ShadowToast.reset()
            return cameraDialog(open, url, id, alias).also { assertEquals(app.getString(message), toast()) }
        }
        d = refused(R.string.specialChar, add, true, "http:\\/\\/cam", "Dock")
        // Refusing special characters also empties the id field.
        assertEquals("", d.view<EditText>(R.id.cameraID).text.toString())
        refused(R.string.specialChar, add, true, "rtsp://x", "a\"[b")
        // Reusing the id of an existing camera is refused both when adding and, on the next line,
        // when editing another camera.
        refused(R.string.cameraSame, add, true, "45871203", "Same")
        refused(R.string.cameraSame, row(root(list), "Gate", R.id.btnModify), null, "45871203", "Gate")
        idle()
        // After all refusals the cloud's camera list is unchanged.
        assertEquals(before, cloudCameras())

        // Only the owner changes cameras: an admin's list has no add, modify or delete.
        cloud.state().device("CB1905C0033").cameras.put(org.json.JSONObject("""{"name":"Pump","data":"http://pump","ixdavo":false}"""))
        // The list is started directly with an intent for a second device, with Bind set to 5,
        // instead of going through the menu.
        val other = start(VideoListActivity::class.java, Intent(app, VideoListActivity::class.java).putExtra("SN", "CB1905C0033").putExtra("Bind", 5))
        assertFalse(row(root(other), "Pump", R.id.btnModify).isEnabled)
        assertFalse(row(root(other), "Pump", R.id.btnDelete).isEnabled)
        // The add button is hidden with INVISIBLE, not GONE, so it keeps its space in the title
        // bar.
        assertEquals(View.INVISIBLE, other.findViewById<CommonTitleBar>(R.id.titlebar).rightImageButton.visibility)
    }

    @Test
    fun j52DeleteCamera() {
        val list = cameras()
        row(root(list), "Line view", R.id.btnDelete).performClick()
        // Deleting asks for confirmation first; OK in that dialog performs it.
        dialog().click(R.id.btn_ok)
        waitFor("row gone") { text(root(list), "Line view") == null && text(root(list), "Gate") != null }
        // Three cameras were listed for SN, so two remain after the delete.
        assertEquals(2, cloudCameras().size)
        assertTrue(cloudCameras().none { it.startsWith("Line view") })
    }

    @Test
    fun j53WatchUrlCamera() {
        val url = "http://cam-gate.example/live.mp4"
        // Registers the stream with the media player shadow: 60000 ms long with no preparation
        // delay, so prepare finishes at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(60000, 0))
        row(root(cameras()), "Gate", R.id.videoItem).performClick()
        val video = next(VideoActivity::class.java)
        // Android hands the TextureView its surface when it is first drawn; Robolectric draws nothing.
        val view = video.findViewById<TextureView>(R.id.video)
        // Handing over a surface by hand is what lets VideoActivity start its player.
        view.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 640, 480)
        // Playback is done when the player runs and the latest dialog has been hidden.
        waitFor("playing") { video.mediaPlayer.isPlaying && !dialog().isShowing }
        assertEquals(DataSource.toDataSource(url), shadowOf(video.mediaPlayer).dataSource)
        // Advancing 61 s passes the 60 s duration, so the completion callback fires; the player
        // playing again shows it restarts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue("restarts when the stream ends", video.mediaPlayer.isPlaying)
    }

    @Test
    fun j53WatchP2pCameraThatIsOffline() {
        row(root(cameras()), "Control room", R.id.videoItem).performClick()
        val video = next(VideoActivity::class.java)
        // An offline P2P camera makes the activity finish by itself, with a toast.
        waitFor("offline") { video.isFinishing }
        assertEquals(app.getString(R.string.cameraOffline), toast())
    }

    /** The P2P video SDK refusing to start. */
    @Implements(pgLibLiveMultiRender::class)
    class RefusingRender {
        /**
         * Returns 5 from the SDK's Initialize so the app sees a nonzero result.
         */
        @Implementation
        fun Initialize(user: String, pass: String, svr: String, relay: String, tries: Int, param: String, context: Context) = 5
    }

    @Test
    @Config(shadows = [RefusingRender::class], instrumentedPackages = ["com.peergine"])
    fun j53VideoThatFailsToLoad() {
        row(root(cameras()), "Control room", R.id.videoItem).performClick()
        val video = next(VideoActivity::class.java)
        // No waitFor: the failed start finishes the activity during its creation, and the toast
        // carries the returned 5.
        assertTrue(video.isFinishing)
        assertEquals(app.getString(R.string.loadVideoError, 5), toast())
    }

    @Test
    fun j54RemoteDesktopOpensVncForTheDevice() {
        menu(SN).click(R.id.vnc)
        val vnc = next(VncActivity::class.java)
        // The remote screen shows the serial it connects to.
        assertTrue(vnc.binding.remoteScreen.text.contains(SN))
        // Reading one line from the local tunnel endpoint must give the RFB protocol version
        // greeting that a VNC server sends first.
        val greeting = Socket(VncActivity.TUNNEL_HOST, VncActivity.TUNNEL_PORT).use { it.getInputStream().bufferedReader().readLine() }
        assertEquals("tunnel to the device's VNC port", "RFB 003.008", greeting)
        text(vnc.binding.virtualKeys.root, "Tab")!!.performClick()
        // One tap on a virtual key sends a press and a release.
        assertEquals(listOf("61 down", "61 up"), vnc.binding.remoteScreen.sentKeys)
    }

    @Test
    fun j54VncToAnOfflineDeviceGivesUp() {
        // Removing the device's tunnel node leaves the tunnel with no device to reach.
        TunnelNode.unregister(SN)
        menu(SN).click(R.id.vnc)
        next(VncActivity::class.java)
        // Passes once no live thread named TunnelServer remains, allowing up to 10 s.
        waitFor("the tunnel start to give up", 10000) { Thread.getAllStackTraces().keys.none { it.isAlive && it.name == "TunnelServer" } }
    }

    @Test
    fun j54VncOnlyForPanelsAndNotForVisitors() {
        // One login is shared so each menu opens on the same home screen.
        val main = loginAs()
        for (sn in listOf("RG2208B0107", "SK2207D0410")) {
            val menu = menu(sn, main)
            assertFalse(sn, menu.view<View>(R.id.vnc).isEnabled)
            // Dismissed so the next device's menu can be opened from the list.
            menu.dismiss()
        }
    }

    @Test
    fun j55WebVncLoadsTheDevicePage() {
        // Starts the web VNC screen with the given host extra, null meaning none.
        fun page(host: String?): WebView {
            val web = start(OperateDeviceVnc::class.java, Intent(app, OperateDeviceVnc::class.java).putExtra("host", host))
            return web.findViewById(R.id.view_vnc)
        }
        val view = page("192.0.2.10")
        // The page URL uses the given host both as the server and as the host query value.
        assertEquals("http://192.0.2.10:7430/novnc/vnc_auto.html?host=192.0.2.10&port=7530&true_color=1", shadowOf(view).lastLoadedUrl)
        assertTrue("noVNC needs JavaScript", view.settings.javaScriptEnabled)
        // Without a host the page is loaded from the loopback address.
        assertTrue(shadowOf(page(null)).lastLoadedUrl.startsWith("http://127.0.0.1:7430/"))
    }

    /**
     * Earlier parameters are in scope for later defaults, so the default open uses main; callers
     * pass another path to the same plans screen.
     */
    private fun plans(main: MainActivity = loginAs(), open: () -> Unit = { menu(SN, main).click(R.id.pay) }): ChoosePayType {
        open()
        // This plan label comes last in the list, so seeing it means the plans have loaded.
        return next(ChoosePayType::class.java).also { c -> waitFor("plans") { text(root(c), "永久服务") != null } }
    }

    @Test
    fun j56FeePlansFromMenuAndBatch() {
        val main = loginAs()
        val choose = plans(main)
        assertTrue(texts(root(choose)).containsAll(listOf("年服务费", "¥360", "云服务年费，按年续费", "4G流量包", "¥50", "永久服务", "¥999")))

        (text(root(main), "Batch")!!.parent as View).performClick()
        // Rows are ticked in this order, and the toast below lists their serials in the same
        // order, joined by a comma.
        for (sn in listOf(SN, "RG2208B0107")) row(root(main), sn, R.id.checkbox1).performClick()
        plans(main) {
            main.click(R.id.batch_operate_button)
            dialog().click(R.id.pay)
        }
        assertTrue(toast()!!.endsWith("$SN,RG2208B0107"))
    }

    @Test
    @Config(qualifiers = "zh-rCN") // in Chinese the app translates nothing: no call to the outside translation service
    fun j57PayYearlyFeeForYears() {
        row(root(plans()), "年服务费", R.id.btnPay).performClick()
        val fee = dialog()
        // Minus starts disabled because the count begins at one year.
        assertFalse(fee.view<View>(R.id.year_minus).isEnabled)
        repeat(4) { fee.click(R.id.year_plus) }
        // Four taps from 1 reach 5, where plus turns off.
        assertFalse("5 years at most", fee.view<View>(R.id.year_plus).isEnabled)
        fee.click(R.id.year_minus)
        assertEquals("4", fee.view<TextView>(R.id.year).text)
        fee.click(R.id.btn_ok)
        val check = next(PayCheckActivity::class.java)
        // 4 years at ¥360 a year gives ¥1440.
        waitFor("price") { check.findViewById<TextView>(R.id.charge).text == "¥1440" }
        // The cloud stores the same amount as 144000, a hundred times the shown yuan figure; index
        // 0 is read as the order just made.
        assertEquals(144000, cloud.state().account(OWNER).transactions[0].price)
    }

    @Test
    @Config(qualifiers = "zh-rCN") // in Chinese the app translates nothing: no call to the outside translation service
    fun j58PayAnotherPlan() {
        // This plan goes straight to the check page with no year dialog.
        row(root(plans()), "4G流量包", R.id.btnPay).performClick()
        val check = next(PayCheckActivity::class.java)
        waitFor("price") { check.findViewById<TextView>(R.id.charge).text == "¥50" }
        assertEquals(SN, check.findViewById<TextView>(R.id.txtSn).text)
    }

    @Test
    @Config(qualifiers = "zh-rCN") // in Chinese the app translates nothing: no call to the outside translation service
    fun j59PayWithWeChat() {
        row(root(plans()), "永久服务", R.id.btnPay).performClick()
        val check = next(PayCheckActivity::class.java)
        waitFor("order") { check.findViewById<TextView>(R.id.charge).text == "¥999" }
        // The list is kept as a live reference, so the waitFor below sees orders added later.
        val orders = cloud.state().account(OWNER).transactions
        val count = orders.size
        assertEquals("unpaid order", 0, orders[0].status)
        assertFalse("no valid signature, no payment", check.findViewById<View>(R.id.btnOk).isEnabled)
        check.click(R.id.checkbox1)
        // Ticking the checkbox makes the app place the order once more.
        waitFor("order again") { orders.size == count + 1 }
        assertFalse(check.findViewById<View>(R.id.btnOk).isEnabled)

        // What WeChat hands back once paid.
        start(WXPayEntryActivity::class.java).onResp(PayResp().apply { errCode = BaseResp.ErrCode.ERR_OK })
        next(PaySuccessActivity::class.java).click(R.id.btnMain)
        next(MainActivity::class.java)
    }

    @Test
    fun payFailuresGoBack() {
        loginAs()
        // This order request is refused by the cloud, so the page closes with an error toast.
        val check = start(PayCheckActivity::class.java, Intent(app, PayCheckActivity::class.java)
            .putExtra("ID", 1).putExtra("SN", "SK2401F0500").putExtra("COUNT", 1))
        waitFor("order refused") { check.isFinishing }
        assertEquals(app.getString(R.string.orderError), toast())

        // A cancelled payment gives a toast and returns to the home screen.
        start(WXPayEntryActivity::class.java).onResp(PayResp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        assertEquals(app.getString(R.string.payCancel), toast())
        next(MainActivity::class.java)
        start(WXPayEntryActivity::class.java).onResp(PayResp().apply { errCode = BaseResp.ErrCode.ERR_COMM })
        // A failed payment shows an alert instead; home comes only after it is dismissed.
        val fail = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertEquals(app.getString(R.string.payFail), shadowOf(fail).message)
        fail.dismiss()
        next(MainActivity::class.java)
        // Back on the success page also leads home.
        start(PaySuccessActivity::class.java).onBackPressed()
        next(MainActivity::class.java)
    }

    private fun notifications() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** The app's start, then an alarm pushed to the account (the push stand-in plays the push server). */
    private fun pushAlarm(vararg summaries: String) {
        loginAs()
        // A delivery with empty title and summary is used as a probe: it yields an intent only
        // once the push account is bound.
        waitFor("push account bound") { CloudPushServiceImpl.deliverNotification(app, OWNER, "", "", null) != null }
        // Each summary is delivered through the alarm service, started with flags 0 and start id
        // 1.
        for (s in summaries) Robolectric.buildService(AlarmMessageIntentService::class.java,
            CloudPushServiceImpl.deliverNotification(app, OWNER, "Line 1 HMI", s, null)).create().startCommand(0, 1)
    }

    @Test
    fun j77AlarmPushShowsNotification() {
        pushAlarm("Conveyor 2 jam", "Oil temperature high")
        // Two pushes leave a single notification, since the second replaces the first.
        val n = shadowOf(notifications()).allNotifications.single()
        assertEquals("SamkoonyunAlarm", n.channelId)
        // The notification's channel must exist, since a channel id alone does not create it.
        assertNotNull(notifications().getNotificationChannel(n.channelId))
        assertEquals("Line 1 HMI", shadowOf(n).contentTitle)
        assertEquals("the latest alarm replaces the one before", "Oil temperature high", shadowOf(n).contentText)
    }

    @Test
    fun j78OpeningAlarmLeadsIntoTheApp() {
        pushAlarm("Oil temperature high")
        // The notification is looked up under id 1 and its tap intent fired.
        shadowOf(notifications()).getNotification(1).contentIntent.send()
        next(MainActivity::class.java)
        // An opened-notification event through the service also leads to the home screen.
        val opened = CloudPushServiceImpl.deliverNotificationOpened(app, "Line 1 HMI", "Oil temperature high", "{}")
        Robolectric.buildService(AlarmMessageIntentService::class.java, opened).create().startCommand(0, 1)
        next(MainActivity::class.java)

        start(PopupActivity::class.java, Intent(app, PopupActivity::class.java)
            .putExtra(AliyunMessageIntentService.TITLE, "Line 1 HMI").putExtra(AliyunMessageIntentService.SUMMARY, "Oil temperature high"))
        var login: Intent? = null
        // The popup starts its next activity asynchronously, so the started intents are polled.
        waitFor("login") { login = shadowOf(app as android.app.Application).nextStartedActivity; login != null }
        // Started from the popup's task, LoginActivity is its root only if that task is cleared.
        val c = Robolectric.buildActivity(LoginActivity::class.java, login)
        // The shadow reports LoginActivity as task root only when the intent clears the task,
        // matching the rule in the comment above.
        shadowOf(c.get()).setIsTaskRoot(login!!.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertFalse("LoginActivity closes at once", c.create().get().isFinishing)
        c.start().postCreate(null).resume().visible()
        // Login on the popup's path ends on the home screen.
        next(MainActivity::class.java)
    }

    companion object {
        /**
         * The owner's device used by default in menus and camera checks.
         */
        const val SN = "SK2301A0001"
    }
}
