/*
 * Shows the alarms of the device whose serial number arrives in the intent as DeviceSN, and lets
 * the user clear one alarm or all of them. The list is loaded through the presenter in onCreate,
 * on pull-to-refresh and every 30 seconds from a one-thread scheduler. handleReturnData rebuilds
 * the shared alarms list from each JSON reply and formats each epoch-second timestamp by the
 * device language. handleAlarmInfo records the pending removal and sends the request;
 * updateAlarmInfoList, when called, applies it to the list. EventBus, presenter and scheduler are
 * set up in onCreate and released in onDestroy.
 */
package com.ixdavo.samkoonyun.view.activity

import android.os.Build
import android.os.Bundle
import android.text.format.DateUtils
import android.widget.Toast
import com.ixdavo.samkoonyun.BaseApplication
import com.ixdavo.samkoonyun.R
import com.ixdavo.samkoonyun.adapter.DeviceOperateAlarmListAdapter
import com.ixdavo.samkoonyun.adapter.bean.DeviceOperateAlarmInfoBean
import com.ixdavo.samkoonyun.databinding.DeviceOperateAlarmBinding
import com.ixdavo.samkoonyun.presenter.UserPresenter
import com.ixdavo.samkoonyun.view.BaseActivity
import com.ixdavo.samkoonyun.view.dialog.DialogUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONException
import org.json.JSONObject
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.chrono.HijrahDate
import java.time.chrono.ThaiBuddhistDate
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

class OperateDeviceAlarm : BaseActivity() {

    private lateinit var sn: String
    private lateinit var binding: DeviceOperateAlarmBinding
    private val userPresenter = UserPresenter()
    /**
     * Index of the pending removal, set by handleAlarmInfo and read by updateAlarmInfoList; -1
     * means every alarm is being cleared.
     */
    private var removeIndex = 0
    /**
     * Item captured when the removal is requested, so updateAlarmInfoList removes that element
     * rather than whatever now sits at removeIndex; null when the index is out of range, as with
     * -1.
     */
    private var removeItem: DeviceOperateAlarmInfoBean? = null

    private var adapter: DeviceOperateAlarmListAdapter? = null
    /**
     * One list instance is shared with the adapter, so it is only cleared and refilled, never
     * replaced.
     */
    private val alarms: ArrayList<DeviceOperateAlarmInfoBean> = ArrayList()
    /**
     * Count shown in textAlarmNum; it is set from the list size on each reply and adjusted locally
     * on each removal request.
     */
    private var alarm = 0

    private var executor: ScheduledExecutorService? = null

    /**
     * Null below API 26, where java.time is unavailable; callers that use it only run on API 26
     * and above.
     */
    private val formatter: DateTimeFormatter? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) DateTimeFormatter.ISO_LOCAL_DATE_TIME.withZone(
            ZoneId.systemDefault()
        ) else null
    }

    /**
     * Formats a date in any chronology as yyyy-MM-dd, so Thai or Hijrah year, month and day come
     * out as plain numbers.
     */
    private val dateFormatter: DateTimeFormatter? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) DateTimeFormatter.ofPattern("yyyy-MM-dd")
            .withZone(ZoneId.systemDefault()) else null
    }

    /**
     * Parses the yyyy-MM-dd text from dateFormatter back into a Date; it is null below API 26 like
     * the formatters it pairs with.
     */
    private val dateFormat: SimpleDateFormat? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) SimpleDateFormat("yyyy-MM-dd",
            Locale.getDefault()) else null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeviceOperateAlarmBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // An absent extra gives an empty serial, which is still sent in every request.
        sn = intent.extras?.getString("DeviceSN").orEmpty()

        EventBus.getDefault().register(this)
        userPresenter.attachView(this)

        binding.titlebar.setBackgroundResource(R.drawable.shape_gradient)
        binding.titlebar.setListener { _, action, _ ->
            if (action == 1 || action == 2) {
                finish()
            }
        }

        // First load; the scheduled poll below waits 30 seconds, so without this call the list
        // would stay empty until then.
        userPresenter.getAlarmList(sn)

        binding.lvMainList.setOnRefreshListener { refreshView ->
            val label = DateUtils.formatDateTime(BaseApplication.context,
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_ALL
            )
            // Shows when the user last pulled to refresh.
            refreshView.loadingLayoutProxy.setLastUpdatedLabel(label)
            userPresenter.getAlarmList(sn)
        }

        binding.textAlarmNum.setOnClickListener {
            if (alarms.isEmpty()) {
                Toast.makeText(this, R.string.emptyAlarmTips, Toast.LENGTH_SHORT).show()
            } else {
                val ob = DialogUtils.ob
                // The confirmation dialog guards clearing every alarm at once.
                ob.showDialog(this, getString(R.string.confirmDeleteAlarm), 4)
                ob.dialog.setOnPositiveListener {
                    DialogUtils.ob.dismissDialog()
                    // Id "-1" with index -1 asks the server to clear all alarms and makes
                    // updateAlarmInfoList empty the list.
                    handleAlarmInfo(sn, "-1", -1)
                }
            }
        }

        executor = ScheduledThreadPoolExecutor(
            1, Executors.defaultThreadFactory())
        executor?.also {
            // Polls with a fixed delay, so a slow request pushes the next one back instead of
            // overlapping it.
            it.scheduleWithFixedDelay({userPresenter.getAlarmList(sn)}, 30, 30, TimeUnit.SECONDS)
        }
    }

    override fun onDestroy() {
        userPresenter.detachView()
        EventBus.getDefault().unregister(this)
        // Stopping the poller here keeps it from calling the presenter after detachView.
        executor?.shutdownNow()
        executor = null
        super.onDestroy()
    }

    /**
     * Converts epoch seconds to a local date-time, formats it with the zoned ISO formatter and
     * parses it back, giving a ZonedDateTime in the system zone; null below API 26.
     */
    private fun getZonedDateTime(time: Long): ZonedDateTime? {
        return formatter?.let {
            val ldt = LocalDateTime.ofInstant(Instant.ofEpochSecond(time), ZoneId.systemDefault())
            val str = ldt.format(it)
            ZonedDateTime.parse(str, it)
        }
    }

    /**
     * The Thai date is written as yyyy-MM-dd with the Buddhist year, parsed as an ordinary Date
     * with those numbers, then formatted in Thai. For example, 2024-03-05 becomes 2567-03-05, so
     * the medium date shows year 2567. The time part is formatted separately from the original
     * instant.
     */
    private fun getThaiBuddhistDateTime(time: Long): String {
        val th = Locale("th", "TH", "TH")
        val thaiDateTimeFormatter = DateFormat.getDateInstance(DateFormat.MEDIUM, th)
        val src = dateFormat?.let {
            val str = getZonedDateTime(time)?.let { zdt ->
                ThaiBuddhistDate.from(zdt).format(dateFormatter)
            }
            // The non-null assertions hold only on API 26 and above, which is the only case where
            // handleReturnData calls this.
            it.parse(str!!)
        }
        return thaiDateTimeFormatter.format(src!!) + ", " + DateFormat.getTimeInstance(DateFormat.MEDIUM, th).format(Date(time * 1000))
    }

    /**
     * Same route as the Thai version: the Hijrah year, month and day are re-parsed as a Date and
     * shown through an Arabic medium date format, then followed by the time.
     */
    private fun getHijrahDateTime(time: Long): String {
        val ar = Locale("ar")
        val arDateTimeFormatter = DateFormat.getDateInstance(DateFormat.MEDIUM, ar)
        val src = dateFormat?.let {
            val str = getZonedDateTime(time)?.let { zdt ->
                HijrahDate.from(zdt).format(dateFormatter)
            }
            it.parse(str!!)
        }
        return arDateTimeFormatter.format(src!!) + " " + DateFormat.getTimeInstance(DateFormat.MEDIUM, ar).format(Date(time * 1000))
    }

    /**
     * Expects a reply shaped as data.list, an array of objects with alarmTime as a string of epoch
     * seconds, id and msg.
     */
    override fun handleReturnData(data: String) {
        try {
            // The list is cleared before parsing, so a malformed reply leaves it empty when the
            // catch block notifies the adapter.
            alarms.clear()
            val jsonData = JSONObject(data)
            val dataObject = jsonData.getJSONObject("data")

            val jsonArray = dataObject.getJSONArray("list")
            val length = jsonArray.length()

            // 1：泰国佛历，2：伊斯兰历，0：默认格式
            val localeTimeMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val curLang = Locale.getDefault().language
                when (curLang) {
                    "th" -> {
                        1
                    }
                    "ar", "dv", "ps" -> {
                        2
                    }
                    else -> {
                        0
                    }
                }
            } else {
                0
            }

            for (i in 0 until length) {
                val jObj = jsonArray.getJSONObject(i)
                val t = jObj.optString("alarmTime")
                val time = t.toLong()
                alarms.add(
                    DeviceOperateAlarmInfoBean(
                        0,
                        sn,
                        jObj.optString("id"),
                        jObj.optString("msg"),
                        when (localeTimeMode) {
                            1 -> {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    getThaiBuddhistDateTime(time)
                                } else {
                                    getLocaleTime(time)
                                }
                            }
                            2 -> {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    getHijrahDateTime(time)
                                } else {
                                    getLocaleTime(time)
                                }
                            }
                            else -> {
                                getLocaleTime(time)
                            }
                        }
                    )
                )
            }

            alarm = alarms.size
            // Plural resource picks the wording by count, for example "1" versus "3" alarms.
            binding.textAlarmNum.text = resources.getQuantityString(R.plurals.alarm, alarm, alarm)

            // The adapter is created once over alarms. Later responses refill that same list and
            // only notify.
            if (adapter == null) {
                adapter = DeviceOperateAlarmListAdapter(this, alarms)
                binding.lvMainList.setAdapter(adapter)
            } else {
                adapter?.notifyDataSetChanged()
            }
            // Ends the pull-to-refresh spinner whether the load came from a pull, the poller or
            // onCreate.
            binding.lvMainList.onRefreshComplete()

        } catch (e: JSONException) {
            e.printStackTrace()
            adapter?.notifyDataSetChanged()
            binding.lvMainList.onRefreshComplete()
        }
    }

    private fun getLocaleTime(time: Long): String {
        val dateTimeFormat: DateFormat = DateFormat.getDateTimeInstance(
            DateFormat.MEDIUM,
            DateFormat.MEDIUM,
            Locale.getDefault()
        )
        // Epoch seconds are multiplied by 1000 for Date; for example, 1700000000 becomes
        // 1700000000000 ms.
        return dateTimeFormat.format(Date(time * 1000))
    }

    private fun handleAlarmInfo(sn: String, id: String, index: Int) {
        removeIndex = index
        // getOrNull turns -1 or a stale index into null instead of throwing.
        removeItem = alarms.getOrNull(index)
        userPresenter.alarmHandle(sn, id)
        // The counter changes as soon as the request is sent, before any reply arrives.
        if (id == "-1") {
            alarm = 0
        } else {
            alarm--
        }
        binding.textAlarmNum.text = resources.getQuantityString(R.plurals.alarm, alarm, alarm)
    }

    /**
     * Applies the removal recorded by handleAlarmInfo to the shared list, then refreshes the
     * adapter.
     */
    fun updateAlarmInfoList() {
        if (removeIndex == -1) {
            alarms.clear()
        } else {
            removeItem?.let { alarms.remove(it) }
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Per-item removal requests arrive through EventBus as AlarmMessageEvent.
     */
    @Subscribe
    fun onMessageEvent(event: DeviceOperateAlarmListAdapter.AlarmMessageEvent) {
        handleAlarmInfo(event.sn, event.id, event.index)
    }

}
