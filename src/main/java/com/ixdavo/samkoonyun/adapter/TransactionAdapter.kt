/*
 * Fills a list row from a transaction: the compact time string becomes a Date, shown as a Hijrah
 * date for dv, ar and ps locales or a Thai Buddhist date for th on API 26 and up, and otherwise as
 * medium date and time in the default locale on two lines. Type, price divided by 100 and paid
 * status fill the other views.
 */
package com.ixdavo.samkoonyun.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.ixdavo.samkoonyun.R
import com.ixdavo.samkoonyun.adapter.bean.TransactionBean
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.chrono.HijrahDate
import java.time.chrono.ThaiBuddhistDate
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class TransactionAdapter(context: Context, data: ArrayList<TransactionBean>) :
    BaseListViewAdapter<TransactionBean>(context, data, R.layout.listview_transaction) {
    companion object {
        /**
         * Parses strings such as 20240105093000 into 5 Jan 2024 09:30:00 in the device zone; a
         * malformed string makes parse throw ParseException out of convert.
         */
        @SuppressLint("SimpleDateFormat")
        private val originFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.PRC)
    }

    /**
     * The three lazy formatters stay null below API 26; the calendar helpers are only called on
     * API 26 and up, which their !! relies on.
     */
    private val formatter by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DateTimeFormatter.ISO_LOCAL_DATE_TIME.withZone(ZoneId.systemDefault())
        } else null
    }

    private val dateFormatter by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DateTimeFormatter.ofPattern("yyyy-MM-dd").withZone(ZoneId.systemDefault())
        } else null
    }

    private val dateFormat by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        } else null
    }

    override fun convert(holder: ViewHolder, t: TransactionBean) {
        val date = originFormat.parse(t.time) // 解析时间字符串为日期对象

        // Stays false for other languages or older devices, which selects the default-locale
        // format below.
        var support = false
        val txtTime = holder.getView<TextView>(R.id.txtTime)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0及以上,利用新API
            when (Locale.getDefault().language) {
                "dv", "ar", "ps" -> {
                    date?.let {
                        // Milliseconds are cut to whole seconds here.
                        txtTime.text = getHijrahDateTime(it.time / 1000)
                    }
                    support = true
                }
                "th" -> {
                    date?.let {
                        txtTime.text = getThaiBuddhistDateTime(it.time / 1000)
                    }
                    support = true
                }
                else -> {
                    support = false
                }
            }
        }
        if (!support)
            txtTime.text = date?.run {
                "${
                    DateFormat.getDateInstance(
                        DateFormat.MEDIUM,
                        Locale.getDefault()
                    ).format(this)
                }\n" +
                        DateFormat.getTimeInstance(DateFormat.MEDIUM, Locale.getDefault())
                            .format(this)
            }
        holder.getView<TextView>(R.id.txtType).text = t.type
        holder.getView<TextView>(R.id.txtPrice).text =
            mContext.getString(R.string.cny, t.price / 100)
        // Only status 1 counts as paid; any other value shows the error text.
        holder.getView<TextView>(R.id.txtStatus).text =
            mContext.getText(if (t.status == 1) R.string.payOk else R.string.payError)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun getZonedDateTime(time: Long): ZonedDateTime? {
        return formatter?.run {
            // 格式化当前时间为指定格式
            val formattedDateTime = LocalDateTime.ofInstant(
                Instant.ofEpochSecond(time), ZoneId.systemDefault()
            ).format(this)
            ZonedDateTime.parse(formattedDateTime, this)
        }
    }

    /**
     * The Buddhist-era date numbers (year 543 above ISO, so 2024 becomes 2567) are re-read by
     * dateFormat and formatted with the Thai locale; the time part comes straight from the same
     * seconds.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun getThaiBuddhistDateTime(time: Long) = //泰语佛历日期显示
        DateFormat.getDateInstance(DateFormat.MEDIUM, Locale("th", "TH", "TH")).format(
            dateFormat!!.parse(
                ThaiBuddhistDate.from(
                    getZonedDateTime(
                        time
                    )!!
                ).format(dateFormatter)
            )!!
        ) + ",\n" + DateFormat.getTimeInstance(
            DateFormat.MEDIUM,
            Locale("th", "TH", "TH")
        ).format(Date(time * 1000))

    /**
     * Same steps as the Thai helper but with Hijrah date numbers and the ar locale, joined to the
     * time by a plain newline.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun getHijrahDateTime(time: Long) = //阿拉伯语 迪维希 普什图语日期显示
        DateFormat.getDateInstance(DateFormat.MEDIUM, Locale("ar")).format(
            dateFormat!!.parse(
                HijrahDate.from(
                    getZonedDateTime(
                        time
                    )!!
                ).format(dateFormatter)
            )!!
        ) + "\n" + DateFormat.getTimeInstance(
            DateFormat.MEDIUM,
            Locale("ar")
        ).format(Date(time * 1000))
}
