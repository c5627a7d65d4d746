/*
 * Shows login records with their time, IP address, type and device name, turning a seconds
 * timestamp into a date-time string. Private helpers can also format a timestamp in the Thai
 * Buddhist or Hijrah calendar through java.time. The formatters they use are built lazily and are
 * null below API 26.
 */
package com.ixdavo.samkoonyun.adapter

import android.content.Context
import android.os.Build
import android.widget.TextView

import com.ixdavo.samkoonyun.R
import com.ixdavo.samkoonyun.adapter.bean.LoginRecordBean

import java.math.BigInteger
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

class LoginRecordAdapter(context: Context, data: ArrayList<LoginRecordBean>) : BaseListViewAdapter<LoginRecordBean>(context, data, R.layout.listview_login_record) {

    companion object {
        private val originFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.PRC)
    }

    override fun convert(holder: ViewHolder, t: LoginRecordBean) {
        // The record time is in seconds; appending "000" turns it into milliseconds
        (holder.getView(R.id.loginTime) as TextView).text = SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(BigInteger(t.time + "000"))
        (holder.getView(R.id.txtIpAddress) as TextView).text = t.ip
        (holder.getView(R.id.txtType) as TextView).text = t.type
        (holder.getView(R.id.txtDeviceName) as TextView).text = t.deviceName
    }

    private val formatter by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DateTimeFormatter.ISO_LOCAL_DATE_TIME.withZone(ZoneId.systemDefault())
        } else {
            null
        }
    }
    /**
     * Writes the year of the date's own calendar, so a Thai Buddhist date in Gregorian 2024 comes
     * out as 2567.
     */
    private val dateFormatter by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DateTimeFormatter.ofPattern("yyyy-MM-dd")
                    .withZone(ZoneId.systemDefault());
        } else {
            null
        }
    }

    private val dateFormat by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        } else {
            null
        }
    }

    /**
     * Converts epoch seconds to a local date-time in the system zone, then formats and parses it
     * with formatter to get a zoned value. It returns null whenever formatter is null.
     */
    private fun getZonedDateTime(time: Long): ZonedDateTime? {
        return formatter?.let {
            val instant = Instant.ofEpochSecond(time)
            val date = LocalDateTime.ofInstant(instant, ZoneId.systemDefault())
            ZonedDateTime.parse(date.format(it), it)
        }
    }

    private fun getThaiBuddhistDateTime(time: Long): String {
        val thaiDateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale("th", "TH", "TH"))
        val date = dateFormat?.run {
            // The calendar-specific text is parsed back into a Date, with its year taken as a
            // plain number, so the locale date format can print it. That date is non-null only on
            // API 26 or newer, which the !! below depends on.
            val thaiBuddhistDate = ThaiBuddhistDate.from(getZonedDateTime(time)).format(dateFormatter)
            parse(thaiBuddhistDate)
        }

        val defaultTimeFormat = DateFormat.getTimeInstance(DateFormat.MEDIUM, Locale("th", "TH", "TH"))

        // The time part comes straight from the seconds value, so 1 becomes Date(1000),
        // independent of the calendar conversion above.
        return thaiDateFormat.format(date!!) + ",\n" + defaultTimeFormat.format(Date(time * 1000))
    }

    private fun getHijrahDateTime(time: Long): String {
        val hijrahDateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale("ar"))
        val date = dateFormat?.run {
            val hijrahDate = HijrahDate.from(getZonedDateTime(time)).format(dateFormatter)
            parse(hijrahDate)
        }

        val defaultTimeFormat = DateFormat.getTimeInstance(DateFormat.MEDIUM, Locale("ar"))
        // Works the same way as the Thai path, except that the date and time are joined by a bare
        // newline.
        return hijrahDateFormat.format(date!!) + "\n" + defaultTimeFormat.format(Date(time * 1000))
    }

}
