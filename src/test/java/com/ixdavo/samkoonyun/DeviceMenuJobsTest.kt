package com.ixdavo.samkoonyun

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import com.baidu.mapapi.map.TextureMapView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.handmark.pulltorefresh.library.PullToRefreshListView
import com.ixdavo.samkoonyun.adapter.bean.DeviceInfoBean
import com.ixdavo.samkoonyun.utils.Constants
import com.ixdavo.samkoonyun.utils.CoordMath
import com.ixdavo.samkoonyun.utils.MyLatLngPoint
import com.ixdavo.samkoonyun.view.activity.DynamicUpdateChart
import com.ixdavo.samkoonyun.view.activity.MainActivity
import com.ixdavo.samkoonyun.view.activity.OperateDeviceAlarm
import com.ixdavo.samkoonyun.view.activity.OperateDeviceGive
import com.ixdavo.samkoonyun.view.activity.OperateDeviceHistoryData
import com.ixdavo.samkoonyun.view.activity.OperateDeviceNews
import com.ixdavo.samkoonyun.view.activity.OperateDeviceShare
import com.ixdavo.samkoonyun.view.activity.OperateDeviceShareManage
import com.ixdavo.samkoonyun.view.activity.OperateDeviceSite
import com.ixdavo.samkoonyun.view.dialog.DeviceDialog
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.xys.libzxing.zxing.activity.CaptureActivity
import org.achartengine.chart.TimeChart
import standin.cloud.CloudState.Binding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.pow

/** Jobs of the device menu (DeviceDialog): history and chart, alarms, details, sharing, transfer, location. */
class DeviceMenuJobsTest : AppTest() {
    /**
     * The map tests turn on the static showSite flag. Turning it off here keeps the location tab
     * and the site button hidden in the next test, and siteIsHiddenUnlessShowSiteIsSet depends on
     * that.
     */
    @After
    fun hideSite() {
        Constants.showSite = false
    }

    // ------------------------------------------------------------------------------------ steps

    /** Taps the menu button of [sn]'s row in the home list: the device's DeviceDialog. */
    private fun menu(main: MainActivity, sn: String): DeviceDialog {
        // The list stays empty until the login's device request returns, so the row position is
        // computed again on each pass of waitFor.
        val list = main.findViewById<PullToRefreshListView>(R.id.lv_main_list)
        // Gives the position of the first item whose deviceSn equals sn, or null while there is no
        // adapter or no such device; an item of any other type fails the cast.
        fun row() = list.adapter?.let { a -> (0 until a.count).firstOrNull { (a.getItem(it) as DeviceInfoBean).deviceSn == sn } }
        waitFor("$sn in the device list") { row() != null }
        // Builds the row fresh from the adapter (convertView null) and clicks its menu button, so
        // this works only because getView attaches the handler itself.
        list.adapter.getView(row()!!, null, list.refreshableView).findViewById<View>(R.id.lv_device_rightImg3).performClick()
        // Takes the most recent dialog, so the cast fails if anything other than the menu was the
        // last dialog shown.
        return ShadowDialog.getLatestDialog() as DeviceDialog
    }

    /** The app's start as the owner, [sn]'s menu, then its [button]: the screen that opens. */
    private fun <T : Activity> open(type: Class<T>, button: Int, sn: String = SN, main: MainActivity = loginAs()): T {
        // The default main = loginAs() is evaluated only when the caller leaves it out; passing
        // main lets one login serve several devices, as in detailsRules.
        menu(main, sn).findViewById<View>(button).performClick()
        return next(type)
    }

    /** The rows of a list as the list shows them: the texts of each. */
    private fun rows(list: ListView): List<List<String>> =
        (0 until list.adapter.count).map { texts(list.adapter.getView(it, null, list)) }

    /**
     * Each call builds a new view, so a checkbox read here reflects the adapter's data, not a
     * click made on an earlier view.
     */
    private fun rowView(list: ListView, position: Int): View = list.adapter.getView(position, null, list)

    /** A finger drag over [v] from (x, y), by default its centre, by (dx, dy); without a distance, a tap. */
    private fun drag(v: View, dx: Float, dy: Float, x: Float = v.width / 2f, y: Float = v.height / 2f) {
        // Sends four events over 100 ms of event time: DOWN at the start, a MOVE at 10% of the
        // distance, a MOVE at the full distance, and UP there. With dx = -200 from the centre, x
        // goes w/2, w/2-20, w/2-200, w/2-200. With no distance, every event lands on one point and
        // the view sees a tap.
        val t = SystemClock.uptimeMillis()
        for ((action, f) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 0.1f,
                MotionEvent.ACTION_MOVE to 1f, MotionEvent.ACTION_UP to 1f)) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + (f * 100).toLong(), action, x + dx * f, y + dy * f, 0))
        }
        // Dispatch runs synchronously; idle then runs any work the gesture posted, such as a
        // scroll settling or a load starting.
        idle()
    }

    /**
     * Copies the ImageView's bitmap into ARGB pixels, binarizes them and decodes them with ZXing's
     * QR reader, which throws if it finds no code.
     */
    private fun qrText(image: ImageView): String {
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }

    /** Clicks the nearest clickable view around the visible text [text] under [root]. */
    private fun tap(root: View, text: String) {
        // Depth-first search that skips invisible views and returns the first TextView whose text
        // matches exactly.
        fun find(v: View): View? = when {
            v.visibility != View.VISIBLE -> null
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var v = find(root) ?: throw AssertionError("no \"$text\" shown")
        // Climbs from the label to its first clickable ancestor, so a label inside a clickable row
        // clicks the row; if no ancestor is clickable, the cast fails at the root.
        while (!v.isClickable) v = v.parent as View
        v.performClick()
        idle()
    }

    // ---------------------------------------------------------------------------------- history

    private fun history(): OperateDeviceHistoryData =
        open(OperateDeviceHistoryData::class.java, R.id.census).also { h -> waitFor("history variables") { h.dataList.size == 8 } }

    /** Opens the variables popup: its list. */
    private fun variables(h: OperateDeviceHistoryData): ListView {
        // The tap opens a PopupWindow; Robolectric records the latest one on the application's
        // shadow, and the variable list sits in its content.
        h.findViewById<View>(R.id.history_data_type).performClick()
        return shadowOf(app as Application).latestPopupWindow.contentView.findViewById(R.id.history_data_id)
    }

    /** Checks the variables at [positions] in the popup and submits: the table, once it shows [rows] rows. */
    private fun choose(h: OperateDeviceHistoryData, vararg positions: Int, rows: Int): ListView {
        val popup = variables(h)
        // Each click toggles one checkbox; nothing is applied until submit, which lives beside the
        // list in the popup's parent.
        positions.forEach { rowView(popup, it).findViewById<View>(R.id.checkbox1).performClick() }
        (popup.parent as View).findViewById<View>(R.id.submit).performClick()
        // rows counts the header, so 26 is one header row plus 25 sample rows.
        return table(h, rows)
    }

    private fun table(h: OperateDeviceHistoryData, rows: Int): ListView {
        val list = h.findViewById<PullToRefreshListView>(R.id.lv_main_list).refreshableView
        // Both the adapter and the count are checked, because the adapter is set only after the
        // first reply.
        waitFor("$rows table rows") { list.adapter != null && list.adapter.count == rows }
        return list
    }

    private fun samples(vararg ids: Int, from: Long = 0, to: Long = Long.MAX_VALUE) =
        cloud.state().device(SN).vars.history(ids.toList(), from, to)

    /**
     * Formats a time the way the table's time column shows it: two spaces between date and time,
     * in the default time zone.
     */
    private fun shown(epochSeconds: Long) = SimpleDateFormat("yyyy-MM-dd  HH:mm:ss", Locale.PRC).format(Date(epochSeconds * 1000))

    @Test
    fun j34HistoryOffersTheProjectsHistoryVariablesOverTheLastDay() {
        val h = history()
        // Each popup row shows one text, the variable's name; single() fails if a row shows more.
        val names = rows(variables(h)).map { it.single() }
        assertEquals(listOf("Temperature", "Speed", "Pressure", "Flow", "Level", "Current", "Voltage", "Humidity"), names)
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.PRC)
        val start = format.parse(h.findViewById<TextView>(R.id.startDate).text.toString())!!.time
        val end = format.parse(h.findViewById<TextView>(R.id.endDate).text.toString())!!.time
        // The preset range is 25 hours, with one minute of tolerance for the minute-precision
        // texts and for the clock moving during setup.
        assertEquals(25 * 3600_000.0, (end - start).toDouble(), 60_000.0)
    }

    @Test
    fun j35ChosenVariablesFillTheTable() {
        val h = history()
        val popup = variables(h)
        rowView(popup, 0).findViewById<View>(R.id.checkbox1).performClick()
        (popup.parent as View).findViewById<View>(R.id.cancel).performClick()
        // Cancel throws away the unsubmitted check, so the row rebuilt from the adapter reads
        // unchecked.
        assertFalse(rowView(popup, 0).findViewById<CheckBox>(R.id.checkbox1).isChecked)
        // Dismisses the cancelled popup so that choose opens a new one.
        shadowOf(app as Application).latestPopupWindow.dismiss()
        val table = choose(h, 0, 1, rows = 26)
        // Popup positions 0 and 1 are history ids 2 and 3 (the mapping j39 lists), so row 1 of the
        // table must match the first sample of id 2.
        val first = samples(2)[0]
        assertEquals(listOf(app.getString(R.string.time), "Temperature", "Speed"), rows(table)[0])
        assertEquals(listOf(shown(first.time), "241", "1150"), rows(table)[1])
    }

    /**
     * The calendar year of the start date as it currently reads on screen.
     */
    private fun startYear(h: OperateDeviceHistoryData) = Calendar.getInstance().apply {
        time = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.PRC).parse(h.findViewById<TextView>(R.id.startDate).text.toString())!!
    }.get(Calendar.YEAR)

    @Test
    fun j36ANewTimeRangeReloadsTheTable() {
        val h = history()
        val table = choose(h, 0, 1, rows = 26)
        val before = startYear(h)
        h.findViewById<View>(R.id.selectTime).performClick()
        val picker = ShadowDialog.getLatestDialog()
        // Lets the picker dialog lay out, so the wheel's height is not zero when the drag distance
        // is computed from it.
        idle()
        val year = picker.findViewById<View>(R.id.year_pv)
        // A downward drag of a fifth of the wheel's height moves the start year back by one, as
        // the assertion below checks.
        drag(year, 0f, year.height / 5f)
        // Switches the wheels to the end date, so the same drag moves the end year back too and
        // the range stays valid.
        picker.findViewById<View>(R.id.end_time).performClick()
        drag(year, 0f, year.height / 5f)
        picker.findViewById<View>(R.id.tv_select).performClick()
        assertEquals(before - 1, startYear(h))
        waitFor("an empty year") { table.adapter.count == 1 }
        assertFalse(picker.isShowing)
    }

    @Test
    fun j37PullUpLoadsTheNextPagePullDownReloads() {
        val h = history()
        val table = choose(h, 0, 1, rows = 26)
        val pull = h.findViewById<PullToRefreshListView>(R.id.lv_main_list)
        // Scrolls to the last row so that the upward drag reaches the list's bottom edge and asks
        // for the next page.
        table.setSelection(25)
        idle()
        drag(pull, 0f, -300f)
        // The next page adds five rows (26 to 31), and its last row is the newest sample of id 2.
        table(h, 31)
        assertEquals(listOf(shown(samples(2).last().time), "253", "1200"), rows(table)[30])
        table.setSelection(0)
        idle()
        // From the top, a downward drag reloads the first page and drops the extra rows again.
        drag(pull, 0f, 300f)
        table(h, 26)
    }

    @Test
    fun j38SwipingShiftsTheThreeColumns() {
        val h = history()
        val table = choose(h, 0, 1, 2, 3, rows = 26)
        assertEquals(listOf(app.getString(R.string.time), "Temperature", "Speed", "Pressure"), rows(table)[0])
        val header = rowView(table, 0)
        // Shows three value columns at most: with four chosen, the first window starts at the left
        // edge, so only the right arrow is visible.
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE), listOf(R.id.get_left_view, R.id.get_right_view).map { header.findViewById<View>(it).visibility })
        drag(h.findViewById(R.id.lv_main_list), -200f, 0f)
        // A leftward swipe shifts the window by one column; waitFor allows the view to re-render.
        waitFor("the window moved") { rows(table)[0][1] == "Speed" }
        assertEquals(listOf(app.getString(R.string.time), "Speed", "Pressure", "Flow"), rows(table)[0])
        // Position 3 is id 10, the window's last column, so the last row's time is taken from that
        // variable's samples.
        assertEquals(listOf(shown(samples(10).last().time), "1200", "418", "55"), rows(table).last())
    }

    @Test
    fun j39ChartPlotsTheChosenVariablesUpToEight() {
        val h = history()
        val chart = h.findViewById<CommonTitleBar>(R.id.titlebar).rightTextView!!
        chart.performClick()
        // With no variable chosen, the chart button starts nothing.
        assertNull(shadowOf(app as Application).peekNextStartedActivity())
        choose(h, 0, 1, 2, 3, 4, 5, 6, 7, rows = 26)
        chart.performClick()
        // With eight chosen, the chartOverload toast still shows, but the chart opens.
        assertEquals(app.getString(R.string.chartOverload), toast())
        // The chart travels in the intent as a serialized TimeChart; series i plots popup position
        // i, which is history id ids[i].
        val c = next(DynamicUpdateChart::class.java).intent.getSerializableExtra("chart") as TimeChart
        val ids = intArrayOf(2, 3, 9, 10, 11, 12, 13, 14)
        // Series keep filling while replies arrive, so the check waits until every series holds
        // all of its variable's samples.
        waitFor("every sample plotted") { (0 until 8).all { c.dataset.getSeriesAt(it).itemCount == samples(ids[it]).size } }
        assertEquals("Humidity", c.dataset.getSeriesAt(7).title)
        assertEquals(46.0, c.dataset.getSeriesAt(7).getY(2), 0.0)
    }

    @Test
    fun historyRules() {
        // a config already downloaded is read from the saved project; a swipe with three columns or
        // fewer does nothing; a range that ends before it starts is refused
        val h = history()
        // finish only marks the screen; its controller stays in the list that the teardown
        // destroys.
        h.finish()
        val again = open(OperateDeviceHistoryData::class.java, R.id.census)
        waitFor("history variables from the saved project") { again.dataList.size == 8 }
        val table = choose(again, 0, 1, 2, rows = 26)
        drag(again.findViewById(R.id.lv_main_list), -200f, 0f)
        idle()
        // With only three columns chosen, the swipe leaves the window where it was.
        assertEquals("Temperature", rows(table)[0][1])
        again.findViewById<View>(R.id.selectTime).performClick()
        val picker = ShadowDialog.getLatestDialog()
        idle()
        // The end date is selected first, so moving its year back puts the end before the start.
        picker.findViewById<View>(R.id.end_time).performClick()
        val year = picker.findViewById<View>(R.id.year_pv)
        drag(year, 0f, year.height / 5f)
        picker.findViewById<View>(R.id.tv_select).performClick()
        assertEquals(app.getString(R.string.timeRangeError), toast())
        // The refused range keeps the picker open so it can be corrected.
        assertTrue(picker.isShowing)
    }

    // ----------------------------------------------------------------------------------- alarms

    private fun alarms(): Pair<OperateDeviceAlarm, ListView> {
        val a = open(OperateDeviceAlarm::class.java, R.id.police)
        val list = a.findViewById<PullToRefreshListView>(R.id.lv_main_list).refreshableView
        // Waits only for an adapter to be set, not for a row count, so an empty alarm list also
        // counts as loaded.
        waitFor("the alarms") { list.adapter != null }
        return a to list
    }

    /**
     * The second text of each row is the alarm's message.
     */
    private fun reasons(list: ListView) = rows(list).map { it[1] }

    private fun count(a: OperateDeviceAlarm) = a.findViewById<TextView>(R.id.text_alarm_num).text.toString()

    @Test
    fun j40AlarmsListTheDevicesAlarms() {
        val (a, list) = alarms()
        assertEquals(listOf("Oil temperature high", "Conveyor 2 jam", "Emergency stop pressed"), reasons(list))
        assertEquals("3 alarms", count(a))
    }

    @Test
    fun j41ClearAllAlarms() {
        val (a, list) = alarms()
        // Tapping the count asks for confirmation first; btn_ok clears every alarm on the device.
        a.findViewById<View>(R.id.text_alarm_num).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_ok).performClick()
        waitFor("the list emptied") { list.adapter.count == 0 }
        assertEquals("0 alarms", count(a))
        assertTrue(cloud.state().device(SN).alarms.isEmpty())
        a.findViewById<View>(R.id.text_alarm_num).performClick()
        // With nothing left, the same tap shows the emptyAlarmTips toast instead of the
        // confirmation.
        assertEquals(app.getString(R.string.emptyAlarmTips), toast())
    }

    @Test
    fun j42HandleOneAlarm() {
        val (a, list) = alarms()
        rowView(list, 1).findViewById<View>(R.id.batch_signout_button).performClick()
        waitFor("the row removed") { list.adapter.count == 2 }
        assertEquals(listOf("Oil temperature high", "Emergency stop pressed"), reasons(list))
        assertEquals("2 alarms", count(a))
        // The cloud keeps the remaining alarms in their original order.
        assertEquals(listOf("Oil temperature high", "Emergency stop pressed"), cloud.state().device(SN).alarms.map { it.msg })
    }

    @Test
    fun alarmHandledElsewhereLeavesTheListAndTellsTheFailure() {
        val (a, list) = alarms()
        // Handles the first alarm on the cloud side only, so the app's own request for that row
        // then fails.
        cloud.state().device(SN).alarms.removeAt(0)
        rowView(list, 0).findViewById<View>(R.id.batch_signout_button).performClick()
        waitFor("the failure") { toast() == app.getString(R.string.errAlarmClear) }
        // After the failure the list matches the cloud's two remaining alarms, and the count
        // follows.
        assertEquals(listOf("Conveyor 2 jam", "Emergency stop pressed"), reasons(list))
        assertEquals("2 alarms", count(a))
    }

    // ---------------------------------------------------------------------------------- details

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    @Test
    @Config(qualifiers = "zh-rCN")
    fun j43DetailsShowTheDevicesState() {
        // Runs in the zh-rCN locale; the screen fills its fields from several replies, so the
        // waits cover the share count, the SIM state and then the name.
        val n = open(OperateDeviceNews::class.java, R.id.news)
        waitFor("the details") { text(n, R.id.text_share_num).isNotEmpty() && text(n, R.id.recharge) == app.getString(R.string.activated) }
        waitFor("the name") { text(n, R.id.device_title) == "Line 1 HMI" }
        // The expected expiry is 245 days from today, formatted as the default locale's medium
        // date.
        val end = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 245) }.time
        assertEquals(listOf(String.format(app.getString(R.string.strong), 82), "3", "广东省深圳市南山区科技园", "2", "Workshop A",
            "SK7.0.3.60_A", "89860121800012345678", java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM).format(end)),
            listOf(R.id.text_net_status, R.id.text_alarm_num, R.id.text_current_site, R.id.text_share_num, R.id.text_belong_group,
                R.id.text_firmware_version, R.id.text_data, R.id.txtExpireDate).map { text(n, it) })
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    fun detailsRules() {
        // a weak signal and a SIM card not activated; a permanent device of an admin, without SIM
        // card, and without the owner's settings entry
        val main = loginAs()
        val gateway = open(OperateDeviceNews::class.java, R.id.news, GATEWAY, main)
        // The gateway's SIM reads as deactivated, and its signal uses the weak string.
        waitFor("the SIM state") { text(gateway, R.id.recharge) == app.getString(R.string.deactivated) }
        assertEquals(String.format(app.getString(R.string.weak), 25), text(gateway, R.id.text_net_status))
        val box = open(OperateDeviceNews::class.java, R.id.news, "CB1905C0033", main)
        waitFor("the details") { text(box, R.id.txtExpireDate) == app.getString(R.string.permanent) }
        // The permanent device hides the SIM data row and the settings entry
        // (lv_device_rightImg1).
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.data, R.id.lv_device_rightImg1).map { box.findViewById<View>(it).visibility })
    }

    // ---------------------------------------------------------------------------------- sharing

    @Test
    fun j45ShareAsUserAndTheScannerGainsTheDevice() {
        val owner = loginAs()
        val s = open(OperateDeviceShare::class.java, R.id.share, GATEWAY, owner)
        s.findViewById<View>(R.id.user).performClick()
        // Picks sharing as a user and confirms with the alert's positive button, after which the
        // QR is generated.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val image = s.findViewById<ImageView>(R.id.img_device_qr)
        waitFor("the QR") { image.drawable != null }
        val code = qrText(image)
        assertTrue(code, code.startsWith("YUN-SHARE-"))
        // Anna logs in on this phone and scans it
        InstrumentationRegistry.getInstrumentation().run { callActivityOnDestroy(s); callActivityOnDestroy(owner) }
        // With the camera granted, the scanner offers its code field and scan button.
        shadowOf(app as Application).grantPermissions(Manifest.permission.CAMERA)
        val main = loginAs("anna.keller@example.com", "anna_pass1")
        main.findViewById<CommonTitleBar>(R.id.titlebar).rightImageButton.performClick()
        val scanner = next(CaptureActivity::class.java)
        scanner.window.decorView.findViewWithTag<EditText>("code").setText(code)
        scanner.window.decorView.findViewWithTag<View>("scan").performClick()
        // Waits for the gateway in the second account's list, which shows the scan has been
        // applied.
        menu(main, GATEWAY)
        // Binding status 2 under user 1002 is the result; the user ids and the last toast are put
        // in the message to help diagnose a failure.
        assertEquals(cloud.state().device(GATEWAY).users.keys.toString() + toast(), 2, cloud.state().device(GATEWAY).users[1002]?.status)
    }

    @Test
    fun j46RemoveSomeoneADeviceIsSharedWith() {
        val s = open(OperateDeviceShare::class.java, R.id.share)
        s.findViewById<CommonTitleBar>(R.id.titlebar).rightTextView!!.performClick()
        val m = next(OperateDeviceShareManage::class.java)
        val list = m.findViewById<ListView>(R.id.manage_ListView)
        waitFor("the people") { list.adapter != null }
        assertEquals(listOf(listOf("Anna Keller"), listOf("Zhang Min")), rows(list))
        rowView(list, 0).findViewById<View>(R.id.user_delete).performClick()
        waitFor("Anna removed") { rows(list) == listOf(listOf("Zhang Min")) }
        // Deleting the first row removes user 1002's binding from the device.
        assertNull(cloud.state().device(SN).users[1002])
    }

    @Test
    fun j47GiveShowsATransferCode() {
        val g = open(OperateDeviceGive::class.java, R.id.give)
        val image = g.findViewById<ImageView>(R.id.img_device_qr)
        waitFor("the QR") { image.drawable != null }
        assertTrue(qrText(image).startsWith("YUN-TRANSFER-"))
    }

    @Test
    fun shareRules() {
        // an admin may share only as user or visitor
        val s = open(OperateDeviceShare::class.java, R.id.share, "CB1905C0033")
        // For this device the admin choice is hidden, leaving user and visitor.
        assertEquals(View.GONE, s.findViewById<View>(R.id.admin).visibility)
    }

    // --------------------------------------------------------------------------------- location

    @Test
    @Config(qualifiers = "land")
    fun j48MapClustersNearbyDevicesInAPagedBubble() {
        // The devLocation tab shows only while showSite is on.
        Constants.showSite = true
        // two more devices near Shenzhen: five in one cluster, four rows a page in landscape
        val state = cloud.state()
        // Binds two more devices to user 1001, the owner, so that five devices sit in one cluster.
        for (sn in listOf("SK2401F0500", "RG2402F0601")) state.device(sn).users[1001] = Binding(1, 0, 0)
        val main = loginAs()
        tap(main.window.decorView, app.getString(R.string.devLocation))
        val map = main.findViewById<TextureMapView>(R.id.mapView)
        // A zoom below 12 shows that the map has zoomed out to fit every device.
        waitFor("the devices fitted in") { map.map.mapStatus.zoom < 12 }
        // the five near Shenzhen are one marker at their mean position
        val near = listOf(SN, "SK2301A0002", "RG2105E0090", "SK2401F0500", "RG2402F0601")
            .map { state.device(it).run { CoordMath.wgs2bd(MyLatLngPoint(latitude, longitude)) } }
        val status = map.map.mapStatus
        // Pixels per degree at this zoom, for a 256-pixel world tile spanning 360 degrees; at zoom
        // 11 that is 256·2048/360 ≈ 1456. Latitude uses the same scale, which is close enough near
        // the centre to hit the marker.
        val scale = 256 * 2.0.pow(status.zoom.toDouble()) / 360
        // Taps at the cluster's mean position, offset from the map's centre; y is subtracted
        // because screen y grows downward.
        drag(map, 0f, 0f, (map.width / 2 + (near.map { it.lng }.average() - status.target.longitude) * scale).toFloat(),
            (map.height / 2 - (near.map { it.lat }.average() - status.target.latitude) * scale).toFloat())
        // Each row shows a name and an SN, and a device without a name shows its SN twice; 8 texts
        // make four rows, one page.
        assertEquals(listOf("Line 1 HMI", SN, "Line 2 HMI", "SK2301A0002", "Cold store gateway", "RG2105E0090",
            "SK2401F0500", "SK2401F0500"), texts(map))
        val page = map.getChildAt(0) as ViewGroup
        (page.getChildAt(4) as ViewGroup).getChildAt(2).performClick()
        assertEquals(listOf("RG2402F0601", "RG2402F0601"), texts(map))
        (map.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        // Tapping a row opens that device's menu dialog.
        assertEquals("RG2402F0601", (ShadowDialog.getLatestDialog() as DeviceDialog).mDeviceSN)
        // A tap away from any marker closes the bubble, leaving the map with no child views.
        drag(map, 0f, 0f, 1f, 1f)
        assertEquals(0, map.childCount)
    }

    @Test
    fun j49SiteShowsTheDeviceAtItsConvertedPosition() {
        Constants.showSite = true
        val site = open(OperateDeviceSite::class.java, R.id.site)
        val map = site.findViewById<TextureMapView>(R.id.mapView).map
        // The site screen zooms to 18 when it centres on the device.
        waitFor("the position") { map.mapStatus.zoom == 18f }
        // The centre is the device's position after coordinate conversion, checked to 1e-5
        // degrees.
        assertEquals(22.54573, map.mapStatus.target.latitude, 1e-5)
        assertEquals(113.94582, map.mapStatus.target.longitude, 1e-5)
        assertEquals("Line 1 HMI", site.findViewById<TextView>(R.id.lv_device_title).text.toString())
    }

    @Test
    fun siteIsHiddenUnlessShowSiteIsSet() {
        // Without showSite (reset after each test), neither the tab nor the menu's site button
        // shows.
        val main = loginAs()
        assertFalse(texts(main.window.decorView).contains(app.getString(R.string.devLocation)))
        assertEquals(View.GONE, menu(main, SN).findViewById<View>(R.id.site).visibility)
    }

    companion object {
        /**
         * The owner's device that open and samples use by default.
         */
        const val SN = "SK2301A0001"
        const val GATEWAY = "RG2208B0107"
    }
}
