/*
 * Shows one device's detail screen. It takes the serial, bind flag, state flag and firmware from
 * the launching intent, requests device info and settings through UserPresenter, and fills the
 * layout from the JSON replies in handleReturnData and handleNameData. Dates use a Thai Buddhist,
 * Hijrah or default-locale rendering, chosen by the device language. Results of the address
 * translation and the SIM usage check reach the UI through a main-looper Handler keyed by ADDRESS,
 * DATA and SIM_ERR. A DeviceManageActivity.MessageEvent triggers a fresh info request, and
 * onDestroy undoes the EventBus registration and presenter attachment made in onCreate.
 */
package com.ixdavo.samkoonyun.view.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.View
import androidx.annotation.RequiresApi
import com.ixdavo.samkoonyun.R
import com.ixdavo.samkoonyun.adapter.BaseDeviceListAdapter
import com.ixdavo.samkoonyun.databinding.DeviceOperateNewsBinding
import com.ixdavo.samkoonyun.presenter.UserPresenter
import com.ixdavo.samkoonyun.utils.ChinaUnicomInfo
import com.ixdavo.samkoonyun.utils.Translate
import com.ixdavo.samkoonyun.view.BaseActivity
import java.text.DateFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.chrono.HijrahDate
import java.time.chrono.ThaiBuddhistDate
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONException
import org.json.JSONObject

class OperateDeviceNews : BaseActivity() {

    private lateinit var binding: DeviceOperateNewsBinding
    /**
     * Set only when the intent carries DeviceSN; if it is missing, the getDeviceInfo(sn) call at
     * the end of onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var sn: String
    private lateinit var firmware: String
    private val userPresenter: UserPresenter = UserPresenter()
    private lateinit var handler: Handler
    /**
     * Created on the first reply that contains an iccid and reused for later replies. It is shut
     * down and cleared in onDestroy.
     */
    private var executor: ExecutorService? = null
    /**
     * Used by getZonedDateTime to format and then re-parse the same text; the zone attached here
     * lets the parse produce a ZonedDateTime.
     */
    private val formatter by lazy { DateTimeFormatter.ISO_LOCAL_DATE_TIME.withZone(ZoneId.systemDefault()) }
    /**
     * Parses endTime, which is eight digits of year, month and day, read in the Asia/Shanghai
     * zone.
     */
    private val prcDateFormatter by lazy { DateTimeFormatter.ofPattern("yyyyMMdd").withZone(ZoneId.of("Asia/Shanghai")) }
    private val dateFormatter by lazy { DateTimeFormatter.ofPattern("yyyy-MM-dd").withZone(ZoneId.systemDefault()) }
    /**
     * Turns the yyyy-MM-dd text from dateFormatter back into a java.util.Date, so the older
     * DateFormat instances below can render it.
     */
    private val dateFormat by lazy { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()) }
    /**
     * A Thai locale with the TH variant, used for both the date part and the time part of Thai
     * output.
     */
    private val thaiBuddhistFormat by lazy { DateFormat.getDateInstance(DateFormat.MEDIUM, Locale("th", "TH", "TH")) }
    private val hijrahFormat by lazy { DateFormat.getDateInstance(DateFormat.MEDIUM, Locale("ar")) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the handler and the reply callbacks touch any view.
        binding = DeviceOperateNewsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val bundle = this.intent.extras

        if (bundle != null) {
            val deviceSn = bundle.getString("DeviceSN")
            if (deviceSn != null) {
                sn = deviceSn
                // The icon is picked by passing the serial and the State flag to the adapter
                // helper.
                binding.deviceLeftImg.setImageResource(BaseDeviceListAdapter.getDeviceTypeResource(sn, bundle.getBoolean("State")))

                // getInt returns 0 when Bind is absent, so the manage button is hidden unless Bind
                // is exactly 1.
                if (bundle.getInt("Bind") != 1) binding.lvDeviceRightImg1.visibility = View.GONE
                // A missing Firmware entry shows as an empty version later.
                firmware = bundle.getString("Firmware") ?: ""
            }
        }
        EventBus.getDefault().register(this)
        userPresenter.attachView(this)
        // Bound to the main looper, so messages posted from the executor thread update views on
        // the UI thread. The lambda returns true to mark every message as handled.
        handler = Handler(mainLooper) { msg ->
            when (msg.what) {
                ADDRESS -> {
                    val location = msg.obj as CharSequence
                    // Short text of up to 12 characters keeps the label and is right-aligned; a
                    // longer one, for example a 20-character translation, hides the label and is
                    // left-aligned.
                    if (location.length <= 12) {
                        binding.lblPosition.visibility = View.VISIBLE
                        binding.textCurrentSite.gravity = Gravity.END
                    }else {
                        binding.lblPosition.visibility = View.GONE
                        binding.textCurrentSite.gravity = Gravity.START
                    }
                    binding.textCurrentSite.text = location
                }

                DATA -> {
                    binding.recharge.visibility = View.VISIBLE
                    // A null result hides the badge; true and false pick the activated or
                    // deactivated text and colour.
                    val isActive = msg.obj as Boolean?
                    if (isActive == null) {
                        binding.recharge.visibility = View.GONE
                    }else if (isActive) {
                        binding.recharge.visibility = View.VISIBLE
                        binding.recharge.setTextColor(resources.getColor(R.color.color_text_selected, null))
                        binding.recharge.text = getString(R.string.activated)
                    } else {
                        binding.recharge.visibility = View.VISIBLE
                        binding.recharge.setTextColor(resources.getColor(R.color.colorAccent, null))
                        binding.recharge.text = getString(R.string.deactivated)
                    }
                }

                // Posted when checkUsage throws IllegalArgumentException for this iccid.
                SIM_ERR -> {
                    binding.recharge.setTextColor(resources.getColor(R.color.colorAccent, null))
                    binding.recharge.visibility = View.GONE
                }
            }
            true
        }
        binding.titlebar.setBackgroundResource(R.drawable.shape_gradient)
        binding.titlebar.setListener { _, action, _ ->
            if (action == 1 || action == 2) {
                finish()
            }
        }
        binding.balance.visibility = View.GONE
        binding.lvDeviceRightImg1.setOnClickListener {
            val intent = Intent(this, DeviceManageActivity::class.java)
            startActivity(intent.putExtra("DeviceSN", sn))
        }
        // Requires sn and the handler to be set, since the reply is handled by handleReturnData.
        userPresenter.getDeviceInfo(sn)
    }

    override fun onDestroy() {
        // shutdownNow interrupts a usage check that is still running, so no further DATA message
        // is queued from it.
        executor?.shutdownNow()
        executor = null
        EventBus.getDefault().unregister(this)
        userPresenter.detachView()
        super.onDestroy()
    }

    /**
     * Reads data.info from the reply. calendarType is 1 for Thai, 2 for ar, ps or dv, and 0
     * otherwise. It is always 0 below API 26, because the java.time chronology classes need it.
     */
    override fun handleReturnData(data: String) {
        try {
            val tmp = JSONObject(data)
            val info = tmp.getJSONObject("data").getJSONObject("info")
            val calendarType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                when (Locale.getDefault().language) {
                    "th" -> 1
                    "ar", "ps", "dv" -> 2
                    else -> 0
                }
            } else 0
            binding.deviceSubtitle.text = sn
            val value = info.getInt("netStatus")
            // Values up to 33 are weak, 34 to 66 medium, and anything else strong, including
            // negative values. For example, 50 gives medium. The chosen string is used as a format
            // pattern that receives the number.
            val strength = when (value) {
                in 0..33 -> getString(R.string.weak)
                in 34..66 -> getString(R.string.medium)
                else -> getString(R.string.strong)
            }
            binding.textNetStatus.text = String.format(strength, value)
            binding.textAlarmNum.text = info.getString("alarmCount")
            val location = info.optString("address")
            // The first layout choice uses the raw address and applies only to Chinese. The
            // ADDRESS message decides again once the translated text arrives.
            if (Locale.getDefault().language == "zh" && location.length <= 12) {
                binding.lblPosition.visibility = View.VISIBLE
                binding.textCurrentSite.gravity = Gravity.END
            } else {
                binding.lblPosition.visibility = View.GONE
                binding.textCurrentSite.gravity = Gravity.START
            }
            Translate.chineseToLocale(location) { text -> handler.sendMessage(Message().apply { what = ADDRESS; obj = text }) }
            val expireDate = info.optString("endTime")
            // optString returns an empty string for a missing key, so toLong throws
            // NumberFormatException. The catch below then leaves every later field unfilled.
            val active = info.optString("activeTime").toLong()
            val online = info.optString("onlineTime").toLong()
            val offline = info.optString("offlineTime").toLong()
            if (calendarType == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (expireDate.isNotEmpty()) {
                        // endTime is parsed into a LocalDate and converted to ThaiBuddhistDate. It
                        // is formatted as yyyy-MM-dd, parsed into a Date, and finally rendered
                        // with the Thai format.
                        dateFormat.parse(ThaiBuddhistDate.from(
                            LocalDate.parse(expireDate, prcDateFormatter)).format(dateFormatter))?.let { binding.txtExpireDate.text = thaiBuddhistFormat.format(it) }
                    }
                    binding.textActiveTime.text = getThaiBuddhistDateTime(active)
                    binding.textOnlineTime.text = getThaiBuddhistDateTime(online)
                    binding.textOfflineTime.text = getThaiBuddhistDateTime(offline)
                }
            } else if (calendarType == 2) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (expireDate.isNotEmpty()) {
                        // Same path as the Thai branch, but through HijrahDate and the Arabic
                        // format.
                        dateFormat.parse(HijrahDate.from(
                            LocalDate.parse(expireDate, prcDateFormatter)).format(dateFormatter))?.let { binding.txtExpireDate.text = hijrahFormat.format(it) }
                    }
                    binding.textActiveTime.text = getHijrahDateTime(active)
                    binding.textOnlineTime.text = getHijrahDateTime(online)
                    binding.textOfflineTime.text = getHijrahDateTime(offline)
                }
            } else {
                if (expireDate.isNotEmpty()) {
                    // endTime needs at least eight characters; the month is reduced by one because
                    // GregorianCalendar months start at zero.
                    val expire = GregorianCalendar(expireDate.substring(0..3).toInt(),
                        expireDate.substring(4..5).toInt() - 1, expireDate.substring(6..7).toInt())
                    binding.txtExpireDate.text = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(expire.time)
                }
                val locDateTimeFmt = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.getDefault())
                // The times are epoch seconds, so they are multiplied by 1000 for Date. For
                // example, 90 becomes 90000 ms.
                binding.textActiveTime.text = locDateTimeFmt.format(Date(active * 1000))
                binding.textOnlineTime.text = locDateTimeFmt.format(Date(online * 1000))
                binding.textOfflineTime.text = locDateTimeFmt.format(Date(offline * 1000))
            }
            // A foreverUse of 1 overwrites whatever expiry text the calendar branch wrote.
            if (info.optInt("foreverUse") == 1) binding.txtExpireDate.text = getString(R.string.permanent)
            binding.textDeviceSn.text = sn
            binding.textShareNum.text = getLocaleNumber(info.optInt("shareCount").toLong())
            val group = info.optString("groupName")
            // When the name equals the localized default-group text, the resource is set directly.
            if (group == getString(R.string.defaultGroup)) binding.textBelongGroup.setText(R.string.defaultGroup)
            else binding.textBelongGroup.text = group
            binding.textFirmwareVersion.text = firmware
            val iccid = info.optString("iccid")
            if (iccid.isNotEmpty()) {
                binding.textData.text = iccid
                // A single-thread pool with an unbounded queue, so repeated replies run their
                // checks one after another.
                executor = executor ?: ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue(), Executors.defaultThreadFactory())
                executor?.execute {
                    Thread.currentThread().name = "checkDataUsage"
                    try {
                        // The callback's Boolean, which may be null, is posted as a DATA message.
                        ChinaUnicomInfo.checkUsage(iccid) { isActive ->
                            handler.sendMessage(Message().apply { what = DATA; obj = isActive }) }
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                        handler.sendMessage(Message().apply { what = SIM_ERR; obj = false })
                    }
                }
            } else binding.data.visibility = View.GONE
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so settings are requested again each time the screen becomes
        // visible.
        userPresenter.getDeviceSetting(sn)
    }

    /**
     * Sets only the title, from info.name; a missing name gives an empty title.
     */
    fun handleNameData(data: String) {
        try {
            val tmp = JSONObject(data)
            val info = tmp.getJSONObject("data").getJSONObject("info")
            binding.deviceTitle.text = info.optString("name")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Converts epoch seconds to a system-zone LocalDateTime, formats it as ISO text, and parses
     * that text back as a ZonedDateTime in the same zone.
     */
    private fun getZonedDateTime(time: Long): ZonedDateTime {
        return ZonedDateTime.parse(
            LocalDateTime.ofInstant(Instant.ofEpochSecond(time), ZoneId.systemDefault()).format(formatter), formatter
        )
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun getThaiBuddhistDateTime(time: Long): String {
        // The date part goes through the Thai chronology as in handleReturnData; the time of day
        // comes straight from the epoch value, joined by a comma and space.
        return thaiBuddhistFormat.format(dateFormat.parse(ThaiBuddhistDate.from(getZonedDateTime(time)).format(dateFormatter)))
            .toString() + ", " + DateFormat.getTimeInstance(DateFormat.MEDIUM, Locale("th", "TH", "TH")).format(
            Date(time * 1000))
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun getHijrahDateTime(time: Long): String {
        // Same structure as the Thai version, with the Hijrah chronology and a space separator.
        return hijrahFormat.format(dateFormat.parse(HijrahDate.from(getZonedDateTime(time)).format(dateFormatter))) +
                " " + DateFormat.getTimeInstance(DateFormat.MEDIUM, Locale("ar")).format(Date(time * 1000))
    }

    /**
     * The listed languages get a locale NumberFormat, which may add grouping or native digits. All
     * other languages get plain digits, so 1234 stays "1234".
     */
    private fun getLocaleNumber(number: Long): String {
        return when (Locale.getDefault().language) {
            "ar", "as", "bn", "bo", "fa", "gu", "iw", "km", "kn", "ks", "ku", "li", "lo",
            "ml", "mr", "my", "ne", "or", "pa", "ps", "sa", "ta", "te", "th", "ug", "ur", "jpr", "jrb" ->
                NumberFormat.getNumberInstance(Locale.getDefault()).format(number)
            else -> number.toString()
        }
    }

    companion object {
        /**
         * Handler message codes used in onCreate's handler.
         */
        private const val ADDRESS = 1
        private const val DATA = 2
        private const val SIM_ERR = 3
    }

    /**
     * Each event repeats the device-info request, so handleReturnData runs again and may queue
     * another usage check on the executor.
     */
    @Subscribe
    fun onMessageEvent(event: DeviceManageActivity.MessageEvent) {
        userPresenter.getDeviceInfo(sn)
    }
}
