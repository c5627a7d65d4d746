package com.ixdavo.samkoonyun

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView
import com.handmark.pulltorefresh.library.PullToRefreshListView
import com.ixdavo.samkoonyun.utils.SharePreferencesHelper
import com.ixdavo.samkoonyun.utils.SharePreferencesHelper.Companion.ContentValue
import com.ixdavo.samkoonyun.view.activity.ChoosePayType
import com.ixdavo.samkoonyun.view.activity.DeviceManageActivity
import com.ixdavo.samkoonyun.view.activity.GroupAddActivity
import com.ixdavo.samkoonyun.view.activity.GroupManageActivity
import com.ixdavo.samkoonyun.view.activity.GroupManageAddDeviceActivity
import com.ixdavo.samkoonyun.view.activity.MainActivity
import com.ixdavo.samkoonyun.view.activity.OperateDeviceAlarm
import com.ixdavo.samkoonyun.view.activity.OperateDeviceGive
import com.ixdavo.samkoonyun.view.activity.OperateDeviceNews
import com.ixdavo.samkoonyun.view.activity.OperateDeviceShare
import com.ixdavo.samkoonyun.view.activity.SearchActivity
import com.ixdavo.samkoonyun.view.dialog.DeviceBatchOperateDialog
import com.ixdavo.samkoonyun.view.dialog.DeviceDialog
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.xys.libzxing.zxing.activity.CaptureActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import standin.cloud.CloudState

class HomeJobsTest : AppTest() {
    /**
     * Set by login; every other property and helper reads the views through it.
     */
    private lateinit var main: MainActivity
    /**
     * Getters, so every use finds the views again and sees the adapter that is current then.
     */
    private val state get() = cloud.state()
    private val list get() = main.findViewById<PullToRefreshListView>(R.id.lv_main_list)
    private val groups get() = main.findViewById<PullToRefreshExpandableListView>(R.id.expandable_main_list).refreshableView

    /** The app's start; its preference helper is made once per JVM, so the saved login goes through it too. */
    private fun login(account: String = OWNER, password: String = OWNER_PWD) {
        SharePreferencesHelper.sharePreferencesHelper.putValues(ContentValue("account", account), ContentValue("password", password))
        // loginAs saves the same values again, so both ways of reaching the helper hold them.
        main = loginAs(account, password)
    }

    /** The app's start, then the home list and groups as the user first sees them. */
    private fun home(devices: Int = 6) {
        login()
        waitFor("$devices devices and the groups") { groups.expandableListAdapter != null && list.adapter?.count == devices }
    }

    /**
     * getView with a null convertView builds a new row each time, so these are not the views on
     * screen.
     */
    private fun rows(view: ListView = list.refreshableView) = (0 until view.adapter.count).map { view.adapter.getView(it, null, view) }
    /**
     * Finds the row by the SN in its subtitle and throws if no row has it.
     */
    private fun row(sn: String, view: ListView = list.refreshableView) = rows(view).first { it.text(R.id.lv_device_subtitle) == sn }
    /**
     * A hidden TextView reads as "", so a device without alarms has an empty alarm count.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).let { if (it.visibility == View.VISIBLE) it.text.toString() else "" }
    /**
     * The resource id the drawable was created from, as Robolectric's shadow records it, so icons
     * compare against R.drawable ids.
     */
    private fun View.image(id: Int) = shadowOf(findViewById<ImageView>(id).drawable).createdFromResId
    private fun names() = rows().map { it.text(R.id.lv_device_title) }

    /** Group rows (name, online/total) and, per group, its devices' SNs. */
    private fun groupRows(): List<String> {
        val a = groups.expandableListAdapter
        return (0 until a.groupCount).map { g ->
            val v = a.getGroupView(g, false, null, groups)
            // For example "Workshop A 1/2 [SK2301A0001, SK2301A0002]": the name, online/total,
            // then the child SNs in List.toString form.
            v.text(R.id.group_name) + " " + v.text(R.id.group_deviceCount) + " " +
                (0 until a.getChildrenCount(g)).map { a.getChildView(g, it, false, null, groups).text(R.id.lv_device_subtitle) }
        }
    }

    /** Adds [n] offline cloud-only devices that [user] owns, ungrouped. */
    private fun addDevices(n: Int, user: Int = 1001) = synchronized(state) {
        // SNs are formatted from the index ("CB25%06d"), so n = 16 gives CB25000000 to CB25000015;
        // a second call reuses those SNs and replaces the entries.
        repeat(n) { i ->
            val d = CloudState.Device()
            d.sn = "CB25%06d".format(i); d.name = "Meter $i"; d.key = "1"; d.firmwareVersion = ""; d.endTime = "29991231"
            // Registers the device as owned by the given user, so it appears in that user's list
            // after the next load.
            d.users[user] = CloudState.Binding(1, 0, 0)
            state.devices[d.sn] = d
        }
    }

    /** A pull down on a pull-to-refresh list, as a finger makes it. */
    private fun pull(view: View) {
        val t = SystemClock.uptimeMillis()
        // DOWN at y = 0, MOVEs to 600 and 1200, and UP at 1200, all at x = 10 with one event time.
        // There is no idle, so callers wait for the reload.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 600f, MotionEvent.ACTION_MOVE to 1200f, MotionEvent.ACTION_UP to 1200f)) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10f, y, 0))
        }
    }

    private fun menuOf(row: View): DeviceDialog {
        row.findViewById<View>(R.id.lv_device_rightImg3).performClick()
        // Relies on the menu being the latest dialog; the tests that open several menus dismiss
        // each one first.
        return ShadowDialog.getLatestDialog() as DeviceDialog
    }

    private fun search(): SearchActivity {
        val bar = main.findViewById<CommonTitleBar>(R.id.titlebar)
        (0 until bar.childCount).map { bar.getChildAt(it) }.first { it is ImageButton && it != bar.rightImageButton }.performClick()
        val search = next(SearchActivity::class.java)
        // An empty query lists all 6 devices, which marks the search as loaded.
        waitFor("the search list") { search.findViewById<ListView>(R.id.listView).adapter?.count == 6 }
        return search
    }

    private fun clickText(text: String) {
        // Unlike tap in the device menu tests, this ignores visibility and does not idle, and it
        // throws if no view shows the text.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var v = find(main.window.decorView)!!
        while (!v.isClickable) v = v.parent as View
        v.performClick()
    }

    /**
     * Toggles each listed checkbox, so naming a checked SN again unchecks it, as
     * batchOperateChecksStatusAndPaymentSize does.
     */
    private fun check(vararg sns: String) = sns.forEach { row(it).findViewById<CheckBox>(R.id.checkbox1).performClick() }

    /** The next screen that the app starts, of [type], without starting it. */
    private fun startedIntent(type: Class<*>): Intent {
        var intent: Intent? = null
        waitFor("${type.simpleName} to be started") {
            while (intent == null) {
                // Takes queued started intents until one matches, dropping any of other types; the
                // activity is not started, so the home screen stays current.
                val i = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: break
                if (i.component?.className == type.name) intent = i
            }
            intent != null
        }
        return intent!!
    }

    @Test
    fun j9DeviceListWithAlarmCountsPagedAndRefreshed() {
        // 16 more devices give 22 in total, so every page must load for both Meter 0 and Meter 15
        // to show.
        addDevices(16)
        home(22)
        val line1 = row("SK2301A0001")
        assertEquals(listOf("Line 1 HMI", "3"), listOf(line1.text(R.id.lv_device_title), line1.text(R.id.lv_device_alarmCount)))
        assertEquals(R.drawable.signal_4, line1.image(R.id.lv_device_rightImg1))
        assertEquals(R.drawable.device_type2_online, line1.image(R.id.lv_device_leftImg))
        val line2 = row("SK2301A0002")
        // Without alarms, the count view is hidden, so it reads "".
        assertEquals("", line2.text(R.id.lv_device_alarmCount))
        assertEquals(R.drawable.signal_0, line2.image(R.id.lv_device_rightImg1))
        assertEquals(R.drawable.device_type2_offline, line2.image(R.id.lv_device_leftImg))
        assertEquals(R.drawable.signal_2, row("RG2208B0107").image(R.id.lv_device_rightImg1))
        assertTrue(names().containsAll(listOf("Meter 0", "Meter 15")))

        state.raiseAlarm("SK2301A0002", "Door open")
        pull(list)
        waitFor("the new alarm") { list.adapter.count == 22 && rows().any { it.text(R.id.lv_device_subtitle) == "SK2301A0002" && it.text(R.id.lv_device_alarmCount) == "1" } }
    }

    @Test
    fun j10DevicesByGroupWithOnlineCounts() {
        home()
        main.findViewById<View>(R.id.tab_main2).performClick()
        // The group tab shows its own view.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.group).visibility)
        assertEquals(listOf(
            "Workshop A 1/2 [SK2301A0001, SK2301A0002]",
            "Warehouse 1/2 [RG2208B0107, RG2105E0090]",
            "Default group 2/2 [SK2207D0410, CB1905C0033]"), groupRows())
    }

    @Test
    fun j11SortBySpinnerAndSortLabel() {
        home()
        // The default order.
        assertEquals(listOf("Line 1 HMI", "Boiler gateway", "Packing HMI", "Pump station box", "Cold store gateway", "Line 2 HMI"), names())
        // Selection 1 reorders the list at once; idle lets the change settle before the rows are
        // read.
        main.findViewById<Spinner>(R.id.sortSpinnerInHomePage).setSelection(1)
        idle()
        assertEquals(listOf("SK2301A0001", "CB1905C0033", "RG2208B0107", "SK2207D0410", "RG2105E0090", "SK2301A0002"), rows().map { it.text(R.id.lv_device_subtitle) })
        val label = main.findViewById<TextView>(R.id.lv_sort_type_txt)
        // Each tap on the label cycles to the next order and renames the label.
        label.performClick()
        assertEquals("By activation time", label.text)
        assertEquals(listOf("Line 1 HMI", "Pump station box", "Packing HMI", "Boiler gateway", "Cold store gateway", "Line 2 HMI"), names())
        label.performClick()
        assertEquals("By alarm count", label.text)
        assertEquals(listOf("Line 1 HMI", "Pump station box", "Boiler gateway", "Packing HMI", "Cold store gateway", "Line 2 HMI"), names())
    }

    @Test
    fun j12DeviceMenuFromRowGroupRowAndSearchResult() {
        home()
        // Opening the alarms from a menu gives the SN that the menu was built for, read from the
        // DeviceSN extra.
        fun menuOpensFor(dialog: DeviceDialog) = dialog.findViewById<View>(R.id.police).performClick().let {
            startedIntent(OperateDeviceAlarm::class.java).getStringExtra("DeviceSN")
        }
        assertEquals("CB1905C0033", menuOpensFor(menuOf(row("CB1905C0033"))))
        // Group 1, child 1 is RG2105E0090, as j10's group rows show.
        assertEquals("RG2105E0090", menuOpensFor(menuOf(groups.expandableListAdapter.getChildView(1, 1, false, null, groups))))
        val search = search()
        search.findViewById<CommonTitleBar>(R.id.titlebar).centerSearchEditText.setText("Boiler")
        val results = search.findViewById<ListView>(R.id.listView)
        assertEquals("RG2208B0107", menuOpensFor(menuOf(rows(results).single())))
    }

    @Test
    fun j13AlarmIconOpensTheDevicesAlarms() {
        home()
        // The alarm icon (lv_device_rightImg2) opens the alarm screen directly, without the menu.
        row("RG2105E0090").findViewById<View>(R.id.lv_device_rightImg2).performClick()
        assertEquals("RG2105E0090", startedIntent(OperateDeviceAlarm::class.java).getStringExtra("DeviceSN"))
        // startedIntent has already consumed the first intent, so next finds this second one and
        // starts it for real.
        groups.expandableListAdapter.getChildView(0, 0, false, null, groups).findViewById<View>(R.id.lv_device_rightImg2).performClick()
        val alarms = next(OperateDeviceAlarm::class.java).findViewById<PullToRefreshListView>(R.id.lv_main_list)
        waitFor("the alarms of SK2301A0001") { alarms.adapter?.count == 3 }
    }

    @Test
    fun j14SearchBySnOrName() {
        home()
        val search = search()
        val box = search.findViewById<CommonTitleBar>(R.id.titlebar).centerSearchEditText
        val results = search.findViewById<ListView>(R.id.listView)
        // Setting the text filters synchronously, so results are read right away without idle.
        fun found(text: String) = box.setText(text).let { rows(results).map { it.text(R.id.lv_device_subtitle) } }
        assertEquals(listOf("SK2301A0001", "SK2301A0002"), found("Line"))
        assertEquals(listOf("RG2208B0107"), found("RG22"))
        // The match is case-sensitive.
        assertEquals(listOf<String>(), found("line"))
        // The query is matched as plain text, not as a regex.
        assertEquals(listOf<String>(), found("SK.3"))
        assertEquals(6, found("").size)
        // Back to the emptied search, the list shows the devices as reloaded.
        state.raiseAlarm("SK2301A0002", "Door open")
        // Pausing and resuming the search screen makes it reload from the cloud.
        comeBack(search)
        waitFor("the new alarm in the search list") { rows(results).any { it.text(R.id.lv_device_subtitle) == "SK2301A0002" && it.text(R.id.lv_device_alarmCount) == "1" } }
    }

    @Test
    fun j15BatchModeSelectionCounterAndGroupSelectAll() {
        home()
        // Batch mode shows the batch bar and row checkboxes.
        clickText("Batch")
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.batch_operate).visibility)
        val counter = main.findViewById<TextView>(R.id.batch_checked_text)
        check("SK2301A0002", "CB1905C0033")
        assertEquals("2 selected", counter.text)
        main.findViewById<View>(R.id.tab_main2).performClick()
        // Selecting all of group 1 adds its two devices to the two already checked.
        groups.expandableListAdapter.getGroupView(1, false, null, groups).findViewById<View>(R.id.group_selectAll).performClick()
        assertEquals("4 selected", counter.text)
        // Leaving for Home ends batch mode: the selection bar returns and the checkboxes hide.
        clickText("Home")
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.select_mode).visibility)
        assertEquals(View.GONE, row("SK2301A0002").findViewById<View>(R.id.checkbox1).visibility)
    }

    @Test
    fun j16ActOnSeveralDevices() {
        home()
        clickText("Batch")
        check("SK2301A0002", "RG2208B0107")
        main.findViewById<View>(R.id.batch_operate_button).performClick()
        idle()
        // The selected SNs follow the list's order, not the order they were checked.
        assertEquals("Selected: RG2208B0107,SK2301A0002", toast())
        val dialog = ShadowDialog.getLatestDialog() as DeviceBatchOperateDialog
        dialog.findViewById<View>(R.id.share).performClick()
        startedIntent(OperateDeviceShare::class.java).let {
            assertEquals("RG2208B0107,SK2301A0002", it.getStringExtra("DeviceSN"))
            // The share screen gets the SNs joined by commas and Bind 1.
            assertEquals(1, it.getIntExtra("Bind", 0))
        }
        dialog.findViewById<View>(R.id.give).performClick()
        assertEquals("RG2208B0107,SK2301A0002", startedIntent(OperateDeviceGive::class.java).getStringExtra("DeviceSN"))
        dialog.findViewById<View>(R.id.pay).performClick()
        // The payment screen takes the SNs under the extra "SN", not "DeviceSN".
        assertEquals("RG2208B0107,SK2301A0002", startedIntent(ChoosePayType::class.java).getStringExtra("SN"))
        dialog.findViewById<View>(R.id.delete).performClick()
        // Deleting closes the dialog and unbinds both devices, leaving 4.
        waitFor("the devices to go") { !dialog.isShowing && list.adapter.count == 4 }
        assertTrue(state.device("SK2301A0002").users.isEmpty() && state.device("RG2208B0107").users.isEmpty())
    }

    @Test
    fun j17AddDeviceByScannedCode() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        home()
        main.findViewById<CommonTitleBar>(R.id.titlebar).rightImageButton.performClick()
        val scanner = next(CaptureActivity::class.java)
        // The code form is the SN and the key separated by a comma.
        scanner.window.decorView.findViewWithTag<EditText>("code").setText("SK2401F0500,771204")
        scanner.window.decorView.findViewWithTag<View>("scan").performClick()
        waitFor("the new device") { list.adapter.count == 7 }
        // A device without a name shows its SN as its title.
        assertEquals("SK2401F0500", row("SK2401F0500").text(R.id.lv_device_title))
        assertEquals(1, state.device("SK2401F0500").users[1001]!!.status)
    }

    @Test
    fun j18BindBySnAndKey() {
        home()
        main.findViewById<CommonTitleBar>(R.id.titlebar).rightImageButton.performClick()
        // Without the camera permission, the scanner button asks for it first; granting it through
        // the activity's callback then opens the scanner.
        val asked = shadowOf(main).lastRequestedPermission
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val scanner = next(CaptureActivity::class.java).window.decorView
        // The sn and key fields bind a device without scanning a code.
        scanner.findViewWithTag<EditText>("sn").setText("RG2402F0601")
        scanner.findViewWithTag<EditText>("key").setText("305518")
        scanner.findViewWithTag<View>("ok").performClick()
        waitFor("the new device") { list.adapter.count == 7 }
        assertEquals(1, state.device("RG2402F0601").users[1001]!!.status)
    }

    @Test
    fun j19UnbindOneDeviceFromSearchResult() {
        home()
        val search = search()
        val results = search.findViewById<ListView>(R.id.listView)
        val menu = menuOf(row("SK2301A0002", results))
        menu.findViewById<View>(R.id.delete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_ok).performClick()
        // Both the home list and the search results drop the device.
        waitFor("the device to go") { !menu.isShowing && list.adapter.count == 5 && results.adapter.count == 5 }
        assertTrue(state.device("SK2301A0002").users.isEmpty())
    }

    @Test
    fun j20ReplaceDevice() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        home()
        menuOf(row("SK2301A0002")).findViewById<View>(R.id.replace).performClick()
        val scanner = next(CaptureActivity::class.java).window.decorView
        scanner.findViewWithTag<EditText>("code").setText("SK2401F0500,771204")
        scanner.findViewWithTag<View>("scan").performClick()
        // Replacing binds the scanned device in place of the old one, so the total stays 6.
        waitFor("the new device in place of the old") { rows().any { it.text(R.id.lv_device_subtitle) == "SK2401F0500" } }
        assertEquals("Line 2 HMI", row("SK2401F0500").text(R.id.lv_device_title))
        assertEquals(6, list.adapter.count)
        assertTrue(state.device("SK2301A0002").users.isEmpty())
        // The new device takes the old one's name and group (11, Workshop A), and the old one is
        // unbound.
        assertEquals(11, state.device("SK2401F0500").users[1001]!!.group)
    }

    @Test
    fun j21GroupPickerMovesTheDevice() {
        home()
        val menu = menuOf(row("CB1905C0033"))
        menu.findViewById<View>(R.id.deviceGroup).performClick()
        // The picker appears after the group list arrives, so the test waits for an AlertDialog.
        waitFor("the group picker") { ShadowDialog.getLatestDialog() is AlertDialog }
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        val items = picker.listView.adapter
        assertEquals(listOf("Workshop A", "Warehouse"), (0 until items.count).map { items.getItem(it).toString() })
        // Item 1 is Warehouse; nothing moves until the positive button is tapped.
        picker.listView.performItemClick(null, 1, 1)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the move") { state.device("CB1905C0033").users[1001]!!.group == 12 && !menu.isShowing }
        // CB1905C0033 is online, so Warehouse becomes 2/3, with the device placed between the
        // other two.
        waitFor("the group list") { groupRows()[1] == "Warehouse 2/3 [RG2208B0107, CB1905C0033, RG2105E0090]" }
    }

    @Test
    fun deviceMenuDisablesButtonsByBindStatusAndType() {
        home()
        val buttons = listOf(R.id.pay to "pay", R.id.vnc to "vnc", R.id.yun to "yun", R.id.news to "news", R.id.share to "share",
            R.id.delete to "delete", R.id.give to "give", R.id.replace to "replace", R.id.police to "police", R.id.deviceGroup to "group")
        fun disabled(sn: String) = menuOf(row(sn)).let { menu ->
            buttons.filter { !menu.findViewById<View>(it.first).isEnabled }.map { it.second }.also { menu.dismiss() }
        }
        assertEquals(listOf<String>(), disabled("SK2301A0001"))
        assertEquals(listOf("vnc"), disabled("RG2208B0107"))
        assertEquals(listOf("vnc", "share", "give", "replace"), disabled("RG2105E0090"))
        assertEquals(listOf("vnc", "share", "give", "replace"), disabled("SK2207D0410"))
        assertEquals(listOf("give", "replace"), disabled("CB1905C0033"))
    }

    @Test
    @Config(qualifiers = "zh-rCN") // in Chinese the app translates nothing: no call to the outside translation service
    fun j44RenameAndPinDevice() {
        home()
        menuOf(row("SK2301A0002")).findViewById<View>(R.id.news).performClick()
        // The details screen's lv_device_rightImg1 opens the device's settings screen.
        next(OperateDeviceNews::class.java).findViewById<View>(R.id.lv_device_rightImg1).performClick()
        val manage = next(DeviceManageActivity::class.java)
        val name = manage.findViewById<EditText>(R.id.beManaged_group_name)
        waitFor("the device's settings") { name.text.toString() == "Line 2 HMI" }
        val save = manage.findViewById<CommonTitleBar>(R.id.titlebar).rightTextView
        // 33 characters is over the name limit, so the deviceNameLengthOver toast shows.
        name.setText("x".repeat(33))
        save.performClick()
        assertEquals(app.getString(R.string.deviceNameLengthOver), idle().let { toast() })
        // "\\n" in the source is a backslash and an n; the name is refused with specialChar and
        // the field is cleared.
        name.setText("Line \\n2")
        save.performClick()
        assertEquals(app.getString(R.string.specialChar), idle().let { toast() })
        assertEquals("", name.text.toString())
        name.setText("Line 2 panel")
        // Pinning is saved together with the new name.
        manage.findViewById<CompoundButton>(R.id.top_group_switch).performClick()
        save.performClick()
        waitFor("the screen to close") { manage.isFinishing }
        assertEquals("Line 2 panel", state.device("SK2301A0002").name)
        waitFor("the home list") { names().take(2) == listOf("Line 1 HMI", "Line 2 panel") }
    }

    /**
     * Position indexes the group tab's groups, as in groupRows.
     */
    private fun manageGroup(position: Int): GroupManageActivity {
        main.findViewById<View>(R.id.tab_main2).performClick()
        groups.expandableListAdapter.getGroupView(position, false, null, groups).findViewById<View>(R.id.group_deviceManage).performClick()
        return next(GroupManageActivity::class.java)
    }

    private fun groupDevices(screen: Activity, n: Int): List<View> {
        val view = screen.findViewById<ListView>(R.id.manage_ListView)
        waitFor("$n devices") { view.adapter?.count == n }
        return rows(view)
    }

    @Test
    fun j60CreateGroup() {
        home()
        main.findViewById<View>(R.id.tab_main2).performClick()
        main.findViewById<View>(R.id.add_group).performClick()
        val add = next(GroupAddActivity::class.java)
        add.findViewById<EditText>(R.id.beManaged_group_name).setText("Line 3")
        val top = add.findViewById<CompoundButton>(R.id.top_group_switch)
        // For a group not yet saved, tapping the pin switch creates the group and opens its device
        // picker, with the new group's id in GroupId.
        top.performClick()
        val picker = next(GroupManageAddDeviceActivity::class.java)
        val group = state.account(OWNER).groups.values.single { it.name == "Line 3" }
        assertEquals(group.id, picker.intent.getIntExtra("GroupId", 0))
        // The switch stays off after that first tap.
        assertFalse(top.isChecked)
        // A second tap pins the group that now exists, and shows no toast.
        top.performClick()
        waitFor("the pin") { group.top }
        assertEquals(null, toast())
        assertEquals(3, state.account(OWNER).groups.size)
        waitFor("the new group at home") { groupRows()[2] == "Line 3 0/0 []" }
    }

    @Test
    fun j61AddDevicesToGroup() {
        home()
        val manage = manageGroup(1)
        groupDevices(manage, 2)
        manage.findViewById<View>(R.id.group_add_device).performClick()
        val add = next(GroupManageAddDeviceActivity::class.java)
        // The add screen lists two candidates; checking CB1905C0033 and saving moves it into
        // Warehouse (id 12).
        groupDevices(add, 2).first { it.text(R.id.lv_device_subtitle) == "CB1905C0033" }.findViewById<View>(R.id.checkbox1).performClick()
        add.findViewById<CommonTitleBar>(R.id.titlebar).rightTextView.performClick()
        waitFor("the screen to close") { add.isFinishing }
        assertEquals(12, state.device("CB1905C0033").users[1001]!!.group)
        // The manage screen reloads to three devices.
        groupDevices(manage, 3)
        waitFor("the group list") { groupRows()[1] == "Warehouse 2/3 [RG2208B0107, CB1905C0033, RG2105E0090]" }
    }

    @Test
    fun j62RemoveDeviceFromGroup() {
        home()
        val manage = manageGroup(0)
        // The row's lv_device_rightImg1 removes the device from the group at once, with no
        // confirmation.
        groupDevices(manage, 2).first { it.text(R.id.lv_device_subtitle) == "SK2301A0002" }.findViewById<View>(R.id.lv_device_rightImg1).performClick()
        assertEquals("SK2301A0001", groupDevices(manage, 1).single().text(R.id.lv_device_subtitle))
        // Group 0 is the default group, where removed devices go.
        assertEquals(0, state.device("SK2301A0002").users[1001]!!.group)
        waitFor("the group list") { groupRows()[2] == "Default group 2/3 [SK2207D0410, CB1905C0033, SK2301A0002]" }
    }

    @Test
    fun j63RenameAndPinGroup() {
        home()
        val manage = manageGroup(1)
        val warehouse = state.account(OWNER).groups[12]!!
        manage.findViewById<CompoundButton>(R.id.top_group_switch).performClick()
        waitFor("the pin") { warehouse.top }
        manage.findViewById<EditText>(R.id.beManaged_group_name).setText("Cold store")
        manage.findViewById<View>(R.id.btn_ok).performClick()
        waitFor("the screen to close") { manage.isFinishing }
        assertEquals("Cold store", warehouse.name)
        waitFor("the group list") { groupRows()[1].startsWith("Cold store 1/2") }
    }

    @Test
    fun j64DeleteGroup() {
        home()
        val manage = manageGroup(1)
        // The title bar's right text deletes the group.
        manage.findViewById<CommonTitleBar>(R.id.titlebar).rightTextView.performClick()
        waitFor("the screen to close") { manage.isFinishing }
        assertFalse(state.account(OWNER).groups.containsKey(12))
        // The deleted group's devices fall back to group 0, so the default group becomes 3/4.
        assertEquals(0, state.device("RG2208B0107").users[1001]!!.group)
        waitFor("the group list") { groupRows().size == 2 && groupRows()[1].startsWith("Default group 3/4") }
    }

    @Test
    fun batchOperateChecksStatusAndPaymentSize() {
        home()
        clickText("Batch")
        val operate = main.findViewById<View>(R.id.batch_operate_button)
        operate.performClick()
        // With nothing selected, the operate button opens no dialog.
        assertEquals(null, ShadowDialog.getLatestDialog())
        fun disabled() = (ShadowDialog.getLatestDialog() as DeviceBatchOperateDialog).let { d ->
            listOf(R.id.pay to "pay", R.id.share to "share", R.id.give to "give", R.id.delete to "delete")
                .filter { !d.findViewById<View>(it.first).isEnabled }.map { it.second }.also { d.dismiss() }
        }
        check("SK2301A0001", "SK2207D0410")
        operate.performClick()
        assertEquals(listOf("share", "give"), disabled())
        // Unchecks SK2207D0410 and checks CB1905C0033, leaving SK2301A0001 and CB1905C0033
        // selected.
        check("SK2207D0410", "CB1905C0033")
        operate.performClick()
        assertEquals(listOf("give"), disabled())

        addDevices(460)
        pull(list)
        // 6 + 460 devices, and the default group holds its 2 plus the 460 new ungrouped ones.
        waitFor("466 devices") { list.adapter.count == 466 && groups.expandableListAdapter.getChildrenCount(2) == 462 }
        main.findViewById<View>(R.id.tab_main2).performClick()
        // Selecting all of the default group makes the selection too large to pay for.
        groups.expandableListAdapter.getGroupView(2, false, null, groups).findViewById<View>(R.id.group_selectAll).performClick()
        operate.performClick()
        (ShadowDialog.getLatestDialog() as DeviceBatchOperateDialog).findViewById<View>(R.id.pay).performClick()
        assertEquals(app.getString(R.string.payDevNumError), idle().let { toast() })
        // The refusal starts no payment screen.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun scannerWithoutCameraAndBadCodes() {
        home()
        main.findViewById<CommonTitleBar>(R.id.titlebar).rightImageButton.performClick()
        val asked = shadowOf(main).lastRequestedPermission
        // The first use asks for the camera permission, which is then denied.
        assertEquals("the camera is asked for on first use", listOf(Manifest.permission.CAMERA), asked?.requestedPermissions?.toList())
        main.onRequestPermissionsResult(asked!!.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        var scanner = next(CaptureActivity::class.java).window.decorView
        // Without the camera, the scanner has no code field, only sn and key.
        assertEquals(null, scanner.findViewWithTag<View>("code"))
        scanner.findViewWithTag<EditText>("sn").setText("SK2401F0500")
        scanner.findViewWithTag<EditText>("key").setText("000000")
        scanner.findViewWithTag<View>("ok").performClick()
        // The wrong key is refused and the device stays unbound.
        waitFor("the refusal") { toast() == "wrong device key" }
        assertTrue(state.device("SK2401F0500").users.isEmpty())

        menuOf(row("SK2301A0002")).findViewById<View>(R.id.replace).performClick()
        // With the camera still denied, replacing shows an alert; its negative button opens the
        // scanner without a code field.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        scanner = next(CaptureActivity::class.java).window.decorView
        assertEquals(null, scanner.findViewWithTag<View>("code"))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        menuOf(row("SK2301A0002")).findViewById<View>(R.id.replace).performClick()
        scanner = next(CaptureActivity::class.java).window.decorView
        // A code without the ",key" part is refused with failFromPicture, and the old device stays
        // bound.
        scanner.findViewWithTag<EditText>("code").setText("SK2401F0500")
        scanner.findViewWithTag<View>("scan").performClick()
        assertEquals(app.getString(R.string.failFromPicture), idle().let { toast() })
        assertEquals(1, state.device("SK2301A0002").users[1001]!!.status)
    }

    @Test
    fun groupNameChecksNewGroupOkAndStalePin() {
        home()
        main.findViewById<View>(R.id.tab_main2).performClick()
        main.findViewById<View>(R.id.add_group).performClick()
        val add = next(GroupAddActivity::class.java)
        val name = add.findViewById<EditText>(R.id.beManaged_group_name)
        val top = add.findViewById<CompoundButton>(R.id.top_group_switch)
        top.performClick()
        // "\\n" is a literal backslash and an n; with this name the pin tap is refused and the
        // field is cleared.
        name.setText("Line\\n3")
        top.performClick()
        assertEquals(app.getString(R.string.specialChar), idle().let { toast() })
        assertEquals("", name.text.toString())
        name.setText("Line 3")
        // btn_ok also creates the group and opens its device picker, and the pin switch stays off.
        add.findViewById<View>(R.id.btn_ok).performClick()
        val picker = next(GroupManageAddDeviceActivity::class.java)
        assertEquals(state.account(OWNER).groups.values.single { it.name == "Line 3" }.id, picker.intent.getIntExtra("GroupId", 0))
        assertFalse(top.isChecked)

        val workshop = state.account(OWNER).groups[11]!!
        synchronized(state) { workshop.top = false }
        val manage = manageGroup(0)
        groupDevices(manage, 2)
        // Opening the manage screen does not pin the group again.
        assertFalse(workshop.top)
        val manageName = manage.findViewById<EditText>(R.id.beManaged_group_name)
        // A backslash in the name is refused in the same way.
        manageName.setText("Work\\/shop")
        manage.findViewById<View>(R.id.btn_ok).performClick()
        assertEquals(app.getString(R.string.specialChar), idle().let { toast() })
        assertEquals("", manageName.text.toString())
        manageName.setText("Workshop A")
        manage.findViewById<View>(R.id.btn_ok).performClick()
        assertTrue(manage.isFinishing)
        // Saving the unchanged name closes the screen without renaming, and the groups stay in
        // their order.
        assertEquals(listOf("Workshop A", "Warehouse", "Line 3"), state.account(OWNER).groups.values.map { it.name })
    }

    @Test
    fun groupPickerOfAccountWithoutGroups() {
        // This account has 2 devices and no groups.
        login("15987654321", "zm123456")
        waitFor("the devices") { groups.expandableListAdapter != null && list.adapter?.count == 2 }
        val menu = menuOf(row("SK2207D0410"))
        menu.findViewById<View>(R.id.deviceGroup).performClick()
        waitFor("the group picker") { ShadowDialog.getLatestDialog() is AlertDialog }
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        // The picker opens even with no groups, and its list is empty.
        assertEquals(0, picker.listView.adapter.count)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Confirming with nothing chosen keeps the menu open and leaves the device in group 0,
        // under user 1003.
        assertTrue(menu.isShowing)
        assertEquals(0, state.device("SK2207D0410").users[1003]!!.group)
    }
}
