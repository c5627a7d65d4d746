/*
 * Shows the user's devices in two views, a flat list and an expandable list grouped by device
 * group, and keeps both filled from the server through UserPresenter. A refresh starts with
 * getAlarmSummary. handleAlarmSummaryReturnData stores alarm counts per SN and calls relist, which
 * pages through listDevice into handleReturnData until a short page arrives.
 * getGroupListInMainFragment then feeds handleGroupListReturnData, which splits the loaded devices
 * into groups and ends pull-to-refresh. EventBus events from scanning, dialogs and management
 * screens restart this chain, and two mirrored spinners and sort labels reorder the shared device
 * list and every group's list in place.
 */
package com.ixdavo.samkoonyun.view.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ToastUtils
import com.ixdavo.samkoonyun.R
import com.ixdavo.samkoonyun.adapter.DeviceListAdapter
import com.ixdavo.samkoonyun.adapter.MyExpandAdapter
import com.ixdavo.samkoonyun.adapter.bean.DeviceInfoBean
import com.ixdavo.samkoonyun.adapter.bean.GroupInfoBean
import com.ixdavo.samkoonyun.databinding.FragmentMainNormalBinding
import com.ixdavo.samkoonyun.presenter.UserPresenter
import com.ixdavo.samkoonyun.view.BaseActivity
import com.ixdavo.samkoonyun.view.IAlarmCount
import com.ixdavo.samkoonyun.view.activity.DeviceManageActivity
import com.ixdavo.samkoonyun.view.activity.GroupAddActivity
import com.ixdavo.samkoonyun.view.activity.GroupManageActivity
import com.ixdavo.samkoonyun.view.activity.GroupManageAddDeviceActivity
import com.ixdavo.samkoonyun.view.activity.MainActivity
import com.ixdavo.samkoonyun.view.activity.SearchActivity
import com.ixdavo.samkoonyun.view.dialog.DeviceBatchOperateDialog
import com.ixdavo.samkoonyun.view.dialog.DeviceDialog
import com.xys.libzxing.zxing.activity.CaptureActivity
import java.text.NumberFormat
import java.util.Collections
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONException
import org.json.JSONObject

class MainFragment : BaseFragment(), IAlarmCount {

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws outside that
     * window, so handlers that touch views must only run while the view exists.
     */
    private var _binding: FragmentMainNormalBinding? = null
    private val binding get() = _binding!!
    /**
     * Devices in displayed order. DeviceListAdapter is built on this same list object, so it is
     * cleared and refilled in place rather than replaced, and each sort must be followed by
     * notifyDataSetChanged.
     */
    private val devices: ArrayList<DeviceInfoBean> = ArrayList()
    /**
     * Holds the same bean objects as devices, but in the order the server returned them; the "no
     * sort" option (index 3) copies this order back into devices.
     */
    private val orgNoneSortDevices: ArrayList<DeviceInfoBean> = ArrayList()
    private var adapter: DeviceListAdapter? = null

    private var myExpandableAdapter: MyExpandAdapter? = null
    /**
     * The same list object is handed to MyExpandAdapter, so new groups are swapped in with clear
     * and addAll instead of assigning a new list.
     */
    private val groupList = ArrayList<GroupInfoBean>()
    private lateinit var sortStringList: ArrayList<String>
    private var executor: ScheduledThreadPoolExecutor? = null
    /**
     * Alarm count per device SN from the last summary. It is read while each device bean is built,
     * so the summary must arrive before the listing for counts to show.
     */
    private val deviceAlarmInfoMap = HashMap<String, Int>()
    /**
     * True while the sort labels show the alarm ordering. Both labels share this one flag, so
     * toggling either keeps them consistent.
     */
    private var accordingAlarmCount = true
    private val userPresenter = UserPresenter()
    /**
     * Batch selection mode, kept so that adapters created after the mode changes start with the
     * right flag.
     */
    private var mCheckedFlag = false
    /**
     * 1 while a device listing is in progress, and relist returns early then. It goes back to 0
     * when the last page arrives, or 4 seconds after relist through RESUME_LIST_FLAG.
     */
    private var listingFlag = 0
    /**
     * Last requested page number: relist resets it to 1 and handleReturnData pre-increments it for
     * each further page.
     */
    private var page = 1
    private lateinit var handler: Handler
    private lateinit var permissionLauncher: ActivityResultLauncher<String>

    @Subscribe
    fun onMessageEvent(event: CaptureActivity.MessageEvent) {
        // operateMode picks adding versus replacing. Kind 1 carries one resultCode string and kind
        // 2 carries the key and SN as separate fields; any other mode or kind is ignored.
        when (event.operateMode) {
            "addDevice" -> {
                when (event.operateKind) {
                    1 -> {
                        val result = event.resultCode
                        userPresenter.scanQr(result)
                    }

                    2 -> {
                        val deviceKey = event.device_key
                        val deviceSn = event.device_sn
                        // The first argument is true for adding here and false in both replace
                        // branches; the old SN slot takes the device SN when adding.
                        userPresenter.deviceBind(true, deviceKey, deviceSn, null)
                    }

                }
            }

            "replaceDevice" -> {
                when (event.operateKind) {
                    1 -> {
                        val result = event.resultCode
                        // The code expects exactly two comma-separated parts. For "A,B", A goes
                        // into the slot that kind 2 fills with device_sn and B into the key slot.
                        // No comma or extra commas give a size other than 2 and show the failure
                        // toast.
                        val infoList = result.split(",")
                        if (infoList.size == 2) {
                            userPresenter.deviceBind(
                                false,
                                infoList[1],
                                event.oldSn,
                                infoList[0]
                            )
                        } else {
                            ToastUtils.showShort(R.string.failFromPicture)
                        }
                    }

                    2 -> {
                        val deviceKey = event.device_key
                        val oldSn = event.oldSn
                        val sn = event.device_sn
                        userPresenter.deviceBind(false, deviceKey, oldSn, sn)
                    }
                }
            }
        }
    }

    /**
     * Bind and scan results refresh through the alarm summary, which ends in relist, so a new
     * device shows up together with its alarm count.
     */
    fun handleDeviceBindReturnData() {
        userPresenter.getAlarmSummary()
    }

    fun handleScanQrReturnData() {
        userPresenter.getAlarmSummary()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    @Subscribe
    fun onMessageEvent(event: GroupManageAddDeviceActivity.MessageEvent) {
        userPresenter.getAlarmSummary()
    }

    @Subscribe
    fun onMessageEvent(event: GroupAddActivity.MessageEvent) {
        userPresenter.getAlarmSummary()
    }

    @Subscribe
    fun onMessageEvent(event: GroupManageActivity.MessageEvent) {
        userPresenter.getAlarmSummary()
    }

    @Subscribe
    fun onMessageEvent(event: DeviceManageActivity.MessageEvent) {
        userPresenter.getAlarmSummary()
    }

    /**
     * Dialog events skip the summary request and only relist, so devices are rebuilt with the
     * alarm counts already held in deviceAlarmInfoMap.
     */
    @Subscribe
    fun onMessageEvent(event: DeviceDialog.MessageEvent) = relist()

    @Subscribe
    fun onMessageEvent(event: DeviceBatchOperateDialog.MessageEvent) {
        relist()
    }

    companion object {
        const val time: Long = 30
        private const val UPDATE_UI = 1
        private const val RESUME_LIST_FLAG = 100
        /**
         * Maps a 0–100 value to a level from 1 to 4, and anything outside that range to 0. For
         * example, 10 gives 1, 11 gives 2, 50 gives 3, 100 gives 4, and -1 or 101 give 0.
         */
        fun getNetStatus(netStatusValue: Int): Int {
            var netStatus = 0
            if (netStatusValue in 0..10) {
                netStatus = 1
            } else if (netStatusValue in 11..33) {
                netStatus = 2
            } else if (netStatusValue in 34..66) {
                netStatus = 3
            } else if (netStatusValue in 67..100) {
                netStatus = 4
            }
            return netStatus
        }

        /**
         * Sorts by nickName first, then topSort regroups the list. Because Collections.sort is
         * stable, the name order survives inside each group.
         */
        private fun nameDeviceSort(devices: List<DeviceInfoBean>) {
            //根据设备名称正序排序
            Collections.sort(
                devices
            ) { o1, o2 -> o1.nickName.compareTo(o2.nickName) }
            topSort(devices)
        }

        private fun snDeviceSort(devices: List<DeviceInfoBean>) {
            //根据设备SN正续排序
            Collections.sort(
                devices
            ) { o1, o2 -> o1.deviceSn.compareTo(o2.deviceSn) }
            topSort(devices)
        }

        private fun activateTimeDeviceSort(devices: List<DeviceInfoBean>) {
            //根据设备激活时间正序排序
            Collections.sort(
                devices
            ) { o1, o2 -> o1.activateTime.compareTo(o2.activateTime) }
            topSort(devices)
        }

        /**
         * Compares o2 to o1, so counts run from highest to lowest: 5, 2, 0.
         */
        private fun alarmDeviceSort(devices: List<DeviceInfoBean>) {
            //根据报警数量倒序排序
            Collections.sort(
                devices
            ) { o1, o2 -> o2.alarmCount.compareTo(o1.alarmCount) }
            topSort(devices)
        }

        /**
         * Two stable passes, online first and then pinned first, so the pinned flag is the primary
         * key, online state the second and the caller's order the third. For example, [A offline
         * pinned, B online, C online pinned] becomes [C, A, B].
         */
        private fun topSort(devices: List<DeviceInfoBean>) {
            //在线优先
            Collections.sort(
                devices
            ) { o1, o2 ->
                if (o1.deviceState xor o2.deviceState) {
                    if (o1.deviceState) -1 else 1
                } else {
                    0
                }
            }
            //置顶排在前面
            Collections.sort(
                devices
            ) { o1, o2 ->
                if (o1.isTop xor o2.isTop) {
                    if (o1.isTop) -1 else 1
                } else {
                    0
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity Result launchers must be registered before the fragment is started, hence
        // onCreate. The callback passes the inverse of isGranted, so the scanner's extra is true
        // when the camera was refused.
        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
                openCaptureActivity(!isGranted)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMainNormalBinding.inflate(inflater, container, false)
        // Registered here and unregistered in onDestroyView, so subscriber methods that touch
        // binding only receive events while the view exists.
        EventBus.getDefault().register(this)
        userPresenter.attachView(this)
        initView()
        // Runs on the main thread. UPDATE_UI comes from the timer below, and RESUME_LIST_FLAG is
        // the delayed release of the listing guard posted by relist.
        handler = Handler(Looper.getMainLooper()) { msg ->
            when (msg.what) {
                UPDATE_UI -> {
                    // A timer message can still arrive after onDestroyView has detached the
                    // presenter, so the request is skipped then.
                    if (userPresenter.isAttached) {
                        userPresenter.getAlarmSummary()
                    }
                }

                RESUME_LIST_FLAG -> {
                    listingFlag = 0
                }
            }
            true
        }
        // Pull-to-refresh only stamps the label and restarts the chain; the spinner is stopped in
        // handleGroupListReturnData once groups are built.
        binding.lvMainList.setOnRefreshListener { refreshView ->
            refreshView.loadingLayoutProxy.setLastUpdatedLabel(
                DateUtils.formatDateTime(context, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_ALL)
            )
            userPresenter.getAlarmSummary()
        }
        binding.expandableMainList.setOnRefreshListener { refreshView ->
            refreshView.loadingLayoutProxy.setLastUpdatedLabel(
                DateUtils.formatDateTime(context, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_ALL)
            )
            userPresenter.getAlarmSummary()
        }
        // A single-thread executor runs the task once, 30 seconds later, on its own thread. The
        // task only posts UPDATE_UI, so the request itself starts on the main thread; shutdownNow
        // in onDestroyView drops the task if it is still pending.
        executor = ScheduledThreadPoolExecutor(1, Executors.defaultThreadFactory())
        executor?.schedule(Runnable {
            Thread.currentThread().name = "TimeThread"
            if (userPresenter.isAttached) {
                handler.obtainMessage(UPDATE_UI).sendToTarget()
            }
        }, time, TimeUnit.SECONDS)

        // Tab 1 shows the flat list and hides the group container; tab 2 does the opposite. The
        // colours mark the selected tab.
        binding.tabMain1.setOnClickListener { v ->
            context?.let {
                v.setBackgroundColor(ContextCompat.getColor(it, R.color.tab_main_checked))
                binding.tabMain2.setBackgroundColor(ContextCompat.getColor(it, R.color.tab_main_unchecked))
            }
            binding.lvMainList.visibility = View.VISIBLE
            binding.group.visibility = View.GONE
        }
        binding.tabMain2.setOnClickListener { v ->
            context?.let {
                v.setBackgroundColor(ContextCompat.getColor(it, R.color.tab_main_checked))
                binding.tabMain1.setBackgroundColor(ContextCompat.getColor(it, R.color.tab_main_unchecked))
            }
            binding.lvMainList.visibility = View.GONE
            binding.group.visibility = View.VISIBLE
        }
        // Each click flips between alarm order and activation-time order: from alarm it sorts by
        // activation time and shows that label, and a second click goes back. The flag flips even
        // when the list is empty. A later reload sorts by the spinner position, not by this label.
        binding.lvSortTypeTxt.setOnClickListener { v ->
            if (accordingAlarmCount) {
                (v as TextView).setText(R.string.orderActivationTime)
                if (devices.isNotEmpty()) {
                    activateTimeDeviceSort(devices)
                    adapter?.notifyDataSetChanged()
                    for (groupItem in groupList) {
                        activateTimeDeviceSort(groupItem.devices)
                    }
                    myExpandableAdapter?.notifyDataSetChanged()
                }
                accordingAlarmCount = false
            } else {
                (v as TextView).setText(R.string.orderAlarm)
                if (devices.isNotEmpty()) {
                    alarmDeviceSort(devices)
                    adapter?.notifyDataSetChanged()
                    for (groupItem in groupList) {
                        alarmDeviceSort(groupItem.devices)
                    }
                    myExpandableAdapter?.notifyDataSetChanged()
                }
                accordingAlarmCount = true
            }
        }
        // Same toggle as the first label, for the batch-mode layout; the shared flag means a
        // change made in one mode carries over to the other.
        binding.lvSortTypeTxt2.setOnClickListener { v ->
            if (accordingAlarmCount) {
                (v as TextView).setText(R.string.orderActivationTime)
                if (devices.isNotEmpty()) {
                    activateTimeDeviceSort(devices)
                    adapter?.notifyDataSetChanged()
                    for (groupItem in groupList) {
                        activateTimeDeviceSort(groupItem.devices)
                    }
                    myExpandableAdapter?.notifyDataSetChanged()
                }
                accordingAlarmCount = false
            } else {
                (v as TextView).setText(R.string.orderAlarm)
                if (devices.isNotEmpty()) {
                    alarmDeviceSort(devices)
                    adapter?.notifyDataSetChanged()
                    for (groupItem in groupList) {
                        alarmDeviceSort(groupItem.devices)
                    }
                    myExpandableAdapter?.notifyDataSetChanged()
                }
                accordingAlarmCount = true
            }
        }
        // Only the flat devices list is scanned; group lists hold the same bean objects, so checks
        // made in the group view count too.
        binding.batchOperateButton.setOnClickListener {
            var builder: StringBuilder? = null
            // A small state step over each checked device's bindStatus. From 1, the first other
            // status is taken; from 2, only 4 advances; from 5, a 2 or 4 is taken; any other state
            // stays. For example, statuses 1, 2, 4 give 1, then 2, then 4.
            var sortKind = 1
            for (i in devices.indices) {
                if (devices[i].isChecked) {
                    if (builder == null) {
                        builder = StringBuilder(devices[i].deviceSn)
                    } else {
                        builder.append(",").append(devices[i].deviceSn)
                    }
                    when (sortKind) {
                        1 -> if (devices[i].bindStatus != 1) {
                            sortKind = devices[i].bindStatus
                        }

                        2 -> if (devices[i].bindStatus == 4) {
                            sortKind = 4
                        }

                        5 -> if (devices[i].bindStatus == 2 || devices[i].bindStatus == 4) {
                            sortKind = devices[i].bindStatus
                        }
                    }
                }
            }
            // With nothing checked the builder stays null and the button does nothing; the toast
            // lists the chosen SNs joined by commas.
            if (builder != null) {
                val deviceSn = builder.toString()
                ToastUtils.showShort(getString(R.string.chosen) + deviceSn)
                // No dialog is built when the fragment has no context.
                val dialog = context?.let {
                    DeviceBatchOperateDialog(
                        it, sortKind,
                        deviceSn
                    )
                }
                if (dialog != null) {
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    val dialogWindow = dialog.window
                    dialogWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.setCanceledOnTouchOutside(true)
                    dialog.setCancelable(true)
                    dialog.show()
                }
            }
        }
        binding.addGroup.setOnClickListener {
            startActivity(
                Intent(
                    context,
                    GroupAddActivity::class.java
                )
            )
        }
        return binding.root
    }

    /**
     * The option order must match the indexes in updateSortList: 0 name, 1 SN, 2 alarm count, 3
     * none.
     */
    fun initSortBySpinner() {
        sortStringList = ArrayList<String>()
        sortStringList.add(getString(R.string.orderByDeviceName))
        sortStringList.add(getString(R.string.orderByDeviceSN))
        sortStringList.add(getString(R.string.orderAlarm))
        sortStringList.add(getString(R.string.orderByNone))
        binding.sortSpinnerInHomePage.setItem(sortStringList)
        binding.sortSpinnerInHomePage2.setItem(sortStringList)
        val onItemSelectedListener: AdapterView.OnItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View,
                    position: Int,
                    id: Long
                ) {
                    // Each spinner sorts and then moves the other spinner to the same position, so
                    // the list and group tabs always show the same choice.
                    updateSortList(position)
                    binding.sortSpinnerInHomePage2.setSelection(position)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        val onItemSelectedListener2: AdapterView.OnItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View,
                    position: Int,
                    id: Long
                ) {
                    updateSortList(position)
                    binding.sortSpinnerInHomePage.setSelection(position)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        binding.sortSpinnerInHomePage
            .onItemSelectedListener = onItemSelectedListener
        binding.sortSpinnerInHomePage2
            .onItemSelectedListener = onItemSelectedListener2
        // Starting both at index 0 means sorting by name until the user picks another option.
        binding.sortSpinnerInHomePage.setSelection(0)
        binding.sortSpinnerInHomePage2.setSelection(0)
    }

    /**
     * Sorts the flat list and then each group's own list separately, since the group lists are
     * different list objects that hold the same beans.
     */
    fun updateSortList(sortIndex: Int) {
        // With no devices loaded, the groups are left untouched as well.
        if (devices.isEmpty()) return
        when (sortIndex) {
            0 -> {
                nameDeviceSort(devices)
                adapter?.notifyDataSetChanged()
                for (groupItem in groupList) {
                    nameDeviceSort(groupItem.devices)
                }
                myExpandableAdapter?.notifyDataSetChanged()
            }

            1 -> {
                snDeviceSort(devices)
                adapter?.notifyDataSetChanged()
                for (groupItem in groupList) {
                    snDeviceSort(groupItem.devices)
                }
                myExpandableAdapter?.notifyDataSetChanged()
            }

            2 -> {
                alarmDeviceSort(devices)
                adapter?.notifyDataSetChanged()
                for (groupItem in groupList) {
                    alarmDeviceSort(groupItem.devices)
                }
                myExpandableAdapter?.notifyDataSetChanged()
            }

            3 -> {
                // Restores arrival order from orgNoneSortDevices and only applies the pinned and
                // online passes. The groups keep the order they were built in, plus topSort.
                devices.clear()
                devices.addAll(orgNoneSortDevices)
                topSort(devices)
                adapter?.notifyDataSetChanged()
                for (groupItem in groupList) {
                    topSort(groupItem.devices)
                }
                myExpandableAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Views are touched before _binding is set to null, because the getter throws afterwards.
     */
    override fun onDestroyView() {
        binding.sortSpinnerInHomePage.destroyDrawingCache()
        binding.sortSpinnerInHomePage2.destroyDrawingCache()
        userPresenter.detachView()
        _binding = null
        EventBus.getDefault().unregister(this)
        executor?.shutdownNow()
        executor = null
        // sortStringList is set in initSortBySpinner during onCreateView, so it is initialised by
        // the time the view is destroyed.
        sortStringList.clear()
        super.onDestroyView()
    }

    private fun initView() {
        initSortBySpinner()
        binding.titlebar.setBackgroundResource(R.drawable.shape_gradient)
        // Action 2 opens search and action 4 opens the scanner; other actions are ignored.
        binding.titlebar.setListener { view: View?, action: Int, action_menu_tag: String? ->
            if (action == 2) {
                startActivity(Intent(context, SearchActivity::class.java))
            } else if (action == 4) {
                // Runtime permission checks only exist from API 23. Below that, the camera
                // permission is granted at install and the scanner opens directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    val activity = activity
                    if (activity != null) {
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) ==
                            PackageManager.PERMISSION_GRANTED) {
                            openCaptureActivity(false)
                        } else {
                            // Asked on first use too; after "don't ask again" the system refuses at
                            // once and the launcher's callback opens the scanner without the camera.
                            permissionLauncher.launch(Manifest.permission.CAMERA)
                        }
                    }
                } else {
                    openCaptureActivity(false)
                }
            }
        }
        binding.batchOperate.visibility = View.GONE
        context?.let {
            binding.tabMain1.setBackgroundColor(ContextCompat.getColor(it, R.color.tab_main_checked))
            binding.tabMain2.setBackgroundColor(ContextCompat.getColor(it, R.color.tab_main_unchecked))
        }
        // First load of the chain for a new view.
        userPresenter.getAlarmSummary()
    }

    /**
     * permission is true when camera access was refused, and is passed to the scanner as the
     * "Permission" extra.
     */
    private fun openCaptureActivity(permission: Boolean) {
        startActivity(
            Intent(context, CaptureActivity::class.java)
                .putExtra("operate", "addDevice")
                .putExtra("Permission", permission)
        )
    }

    /**
     * Parses one page of devices, appends it to both lists and then either requests the next page
     * or moves on to loading groups.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    override fun handleReturnData(data: String) {
        var listDeviceTotal = 0
        try {
            // Any missing key here throws and is caught below. listDeviceTotal then stays 0, so
            // the code treats it as the last page and goes on to load groups.
            val list = JSONObject(data).getJSONObject("data").getJSONArray("list")
            listDeviceTotal = list.length()
            try {
                for (i in 0 until listDeviceTotal) {
                    val obj = list.getJSONObject(i)
                    val status = obj.getInt("status")
                    // Status 1 or 3 counts as online. isPaid below is true for status 0 or 1, so
                    // status 1 sets both.
                    val deviceState =
                        status == 1 || status == 3
                    val deviceSn = obj.optString("sn")
                    // Any positive sort value marks the device as pinned, which topSort uses.
                    val isTop = obj.optInt("sort") > 0
                    val activateTime = obj.optLong("activeTime")
                    val bindStatus = obj.optInt("bindStatus")
                    val nickName = obj.optString("name")
                    // Devices with no entry in the last summary get 0 alarms.
                    val alarmCount =
                        if (deviceAlarmInfoMap[deviceSn] == null) 0 else deviceAlarmInfoMap[deviceSn]!!
                    // netStatus is only read for online devices; offline ones get level 0.
                    val netStatus = if (deviceState) getNetStatus(obj.getInt("netStatus")) else 0
                    val groupId = obj.getInt("groupId")
                    val firmwareVersion = obj.optString("firmwareVersion")
                    val isPaid = status == 0 || status == 1
                    val item = DeviceInfoBean(
                        false,
                        isTop,
                        deviceSn,
                        activateTime,
                        bindStatus,
                        deviceState,
                        nickName,
                        alarmCount,
                        netStatus,
                        groupId,
                        firmwareVersion,
                        isPaid
                    )
                    // The same object goes into both lists, so a later isChecked change shows up
                    // in both.
                    orgNoneSortDevices.add(item)
                    devices.add(item)
                }
                // On the first page, the list is sorted before the adapter wraps it. Later pages
                // re-sort the whole accumulated list and rely on that same adapter.
                if (adapter == null) {
                    context?.let {
                        updateSortList(binding.sortSpinnerInHomePage.selectedItemPosition)
                        adapter = DeviceListAdapter(it, devices, mCheckedFlag)
                    }
                    adapter?.let {
                        binding.lvMainList.setAdapter(it)
                    }
                } else {
                    updateSortList(binding.sortSpinnerInHomePage.selectedItemPosition)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // A page shorter than the page size ends paging. A total that is an exact multiple of the
        // page size costs one more request, which comes back empty and ends it.
        if (listDeviceTotal < UserPresenter.DEVICE_LIST_PAGE_SIZE) {
            listingFlag = 0
            userPresenter.getGroupListInMainFragment()
        } else {
            listingFlag = 1
            userPresenter.listDevice(++page)
        }
    }

    /**
     * Rebuilds the groups from the devices already loaded, so it must run after the last device
     * page.
     */
    fun handleGroupListReturnData(data: String) {
        // This local list shadows the field until it is copied in at the end, so a parse failure
        // leaves the old groups in place.
        val groupList: MutableList<GroupInfoBean> = ArrayList()
        try {
            val groupListJsonArray = JSONObject(data).getJSONObject("data").getJSONArray("list")
            val length = groupListJsonArray.length()
            for (i in 0 until length) {
                val deviceInfoBeans: MutableList<DeviceInfoBean> = ArrayList()
                var onlineCount = 0
                val group = groupListJsonArray.getJSONObject(i)
                // Devices whose groupId matches no returned group, and is not 0, appear in no
                // group.
                for (j in devices.indices) {
                    if (devices[j].groupId == group.getInt("id")) {
                        deviceInfoBeans.add(devices[j])
                        if (devices[j].deviceState) {
                            onlineCount += 1
                        }
                    }
                }
                // The count label is online/total. For example, 3 online out of 5 members gives
                // "3/5", with digits localised by getLocaleNumber.
                groupList.add(GroupInfoBean(
                    group.getInt("id"),
                    group.getBoolean("isTop"),
                    group.optString("name"),
                    "${getLocaleNumber(onlineCount.toLong())}/${getLocaleNumber(deviceInfoBeans.size.toLong())}",
                    deviceInfoBeans
                ))
            }
            // The default group gathers devices with groupId 0 and is always added last, with the
            // pinned flag set to false.
            run {
                val deviceInfoBeans = ArrayList<DeviceInfoBean>()
                var onlineCount = 0
                for (j in devices.indices) {
                    if (devices[j].groupId == 0) {
                        deviceInfoBeans.add(devices[j])
                        if (devices[j].deviceState) {
                            onlineCount += 1
                        }
                    }
                }
                groupList.add(GroupInfoBean(
                    0,
                    false,
                    getString(R.string.defaultGroup),
                    "${getLocaleNumber(onlineCount.toLong())}/${getLocaleNumber(deviceInfoBeans.size.toLong())}",
                    deviceInfoBeans
                ))
            }
            // Copying into the existing field list keeps MyExpandAdapter pointing at the current
            // data.
            this.groupList.clear()
            this.groupList.addAll(groupList)
            // Groups follow the second spinner; the two spinners are kept in step, so both usually
            // hold the same position.
            updateSortList(binding.sortSpinnerInHomePage2.selectedItemPosition)
            if (myExpandableAdapter == null) {
                context?.let {
                    myExpandableAdapter = MyExpandAdapter(it, this.groupList, mCheckedFlag)
                }
                binding.expandableMainList.refreshableView.setAdapter(myExpandableAdapter)
            } else {
                myExpandableAdapter?.notifyDataSetChanged()
            }
            // Ends the pull-to-refresh spinners on both views, started by either refresh listener.
            binding.lvMainList.onRefreshComplete()
            binding.expandableMainList.onRefreshComplete()
            // Beans are rebuilt with isChecked false, so the selection count goes back to zero.
            binding.batchCheckedText.setText(R.string.choose_0)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    /**
     * For the listed language codes, the number is formatted with the default locale's
     * NumberFormat, so digits and grouping follow that locale. Every other language gets plain
     * toString digits.
     */
    private fun getLocaleNumber(number: Long): String {
        return when(Locale.getDefault().language) {
            "ar", "as", "bn", "bo", "fa", "gu",
            "iw", "km", "kn", "ks", "ku", "li",
            "lo", "ml", "mr", "my", "ne", "or",
            "pa", "ps", "sa", "ta", "te", "th",
            "ug", "ur", "jpr", "jrb" -> {
                NumberFormat.getNumberInstance(Locale.getDefault()).format(number)
            }
            else -> {
                number.toString()
            }
        }
    }

    /**
     * Keys of the data object are looked up by device SN in handleReturnData.
     */
    override fun handleAlarmSummaryReturnData(data: String) {
        deviceAlarmInfoMap.clear()
        try {
            val alarmSummaryInfo = JSONObject(data).getJSONObject("data")
            val keys = alarmSummaryInfo.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // optInt gives 0 for a value that is not a number.
                deviceAlarmInfoMap[key] = alarmSummaryInfo.optInt(key)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // relist runs even when parsing failed; the map was already cleared, so every device then
        // shows 0 alarms.
        relist()
    }

    /**
     * Restarts paging from page 1. The listingFlag guard drops calls while a listing is in
     * progress, so overlapping refreshes do not append the same pages twice.
     */
    override fun relist() {
        if (listingFlag == 1) {
            return
        }
        listingFlag = 1
        // Fallback release of the guard after 4 seconds, in case the last page never arrives.
        handler.sendEmptyMessageDelayed(RESUME_LIST_FLAG, 4000)
        page = 1
        // Both lists are emptied before the first page, because handleReturnData only appends.
        orgNoneSortDevices.clear()
        devices.clear()
        userPresenter.listDevice()
    }

    @Subscribe
    fun onMessageEvent(event: MainActivity.MessageEvent) {
        // A true flag enters batch mode: the selection bar replaces the sort bar, and the batch
        // sort label copies the current sort state.
        if (event.flag) {
            binding.selectMode.visibility = View.GONE
            binding.batchOperate.visibility = View.VISIBLE
            binding.lvSortTypeTxt2.setText(if (accordingAlarmCount) R.string.orderAlarm else R.string.orderActivationTime)

            var checked = 0
            for (i in devices.indices) {
                if (devices[i].isChecked) {
                    checked++
                }
            }
            setBatchText(checked)
        } else {
            binding.batchOperate.visibility = View.GONE
            binding.selectMode.visibility = View.VISIBLE
            binding.lvSortTypeTxt.setText(if (accordingAlarmCount) R.string.orderAlarm else R.string.orderActivationTime)
        }
        // Stored so that adapters created later, on the first page or first group load, start in
        // the same mode.
        mCheckedFlag = event.flag
        adapter?.setCheckedFlag(event.flag)
        adapter?.notifyDataSetChanged()
        myExpandableAdapter?.setCheckedFlag(event.flag)
        myExpandableAdapter?.notifyDataSetChanged()
    }

    /**
     * R.string.choose is used as a format string that takes the checked count.
     */
    private fun setBatchText(checked: Int) {
        binding.batchCheckedText.text = String.format(getString(R.string.choose), checked)

    }

    /**
     * Counts from the flat list only; the group lists share the bean objects, so the total is the
     * same.
     */
    @Subscribe
    fun onMessageEvent(event: DeviceListAdapter.GetCheckedMessageEvent) {
        var checked = 0
        for (i in devices.indices) {
            if (devices[i].isChecked) {
                checked++
            }
        }
        setBatchText(checked)
    }

    /**
     * Checks made in the group view also refresh the flat adapter, so both views show the new
     * check state.
     */
    @Subscribe
    fun onMessageEvent(event: MyExpandAdapter.GetCheckedMessageEvent) {
        var checked = 0
        for (i in devices.indices) {
            if (devices[i].isChecked) {
                checked++
            }
        }
        setBatchText(checked)
        adapter?.notifyDataSetChanged()
        myExpandableAdapter?.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // activity!! throws if the fragment is not attached when it resumes.
        BaseActivity.adapt(activity!!)
    }
}
