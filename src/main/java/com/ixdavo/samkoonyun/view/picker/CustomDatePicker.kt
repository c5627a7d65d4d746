package com.ixdavo.samkoonyun.view.picker

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.blankj.utilcode.util.ToastUtils
import com.ixdavo.samkoonyun.R
import com.ixdavo.samkoonyun.databinding.CustomDatePickerBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * A dialog at the bottom of the screen for choosing a time range within [minTime, maxTime]. Times
 * are "yyyy-MM-dd HH:mm" text. The wheels edit the start or the end, whichever of the two times
 * was tapped last; select hands both to callback.
 */
class CustomDatePicker(
    context: Context,
    title: String,
    startTime: String,
    endTime: String,
    minTime: String,
    maxTime: String,
    private val callback: (startTime: String, endTime: String) -> Unit
) {
    private val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.PRC)
    private val binding = CustomDatePickerBinding.inflate(LayoutInflater.from(context))
    private val dialog = Dialog(context)
    private val min = parse(minTime)
    private val max = parse(maxTime)
    private var start = parse(startTime)
    private var end = parse(endTime)
    /**
     * The time that the wheels edit: start or end.
     */
    private var current = start
    private val fields = intArrayOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE)
    private val wheels = arrayOf(binding.yearPv, binding.monthPv, binding.dayPv, binding.hourPv, binding.minutePv)

    init {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        dialog.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        binding.tvTitle.text = title
        binding.tvCancel.setOnClickListener { dialog.dismiss() }
        binding.tvSelect.setOnClickListener {
            if (start.after(end)) {
                ToastUtils.showShort(R.string.timeRangeError)
            } else {
                callback(format.format(start.time), format.format(end.time))
                dialog.dismiss()
            }
        }
        binding.startTime.setOnClickListener { edit(start) }
        binding.endTime.setOnClickListener { edit(end) }
        for (i in fields.indices) {
            wheels[i].setOnSelectListener { text -> onSelect(fields[i], text.toInt()) }
        }
    }

    /**
     * Opens the dialog on this range, editing its start.
     */
    fun show(startTime: String, endTime: String) {
        start = parse(startTime)
        end = parse(endTime)
        edit(start)
        dialog.show()
    }

    /**
     * Whether hours and minutes are shown, and so chosen, or only the date.
     */
    fun showSpecificTime(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        binding.hourPv.visibility = visibility
        binding.hourText.visibility = visibility
        binding.minutePv.visibility = visibility
        binding.minuteText.visibility = visibility
    }

    /**
     * Whether the wheels go round from their last value to their first.
     */
    fun setIsLoop(loop: Boolean) {
        wheels.forEach { it.setIsLoop(loop) }
    }

    private fun parse(time: String): Calendar = Calendar.getInstance().apply { this.time = format.parse(time)!! }

    private fun edit(time: Calendar) {
        current = time
        binding.startTime.isSelected = time === start
        binding.endTime.isSelected = time === end
        binding.startTime.alpha = if (time === start) 1f else 0.5f
        binding.endTime.alpha = if (time === end) 1f else 0.5f
        showCurrent()
    }

    /**
     * A wheel chose value (the month counted from 1): it goes into the edited time, with the day
     * kept within the month and the time within [min, max].
     */
    private fun onSelect(field: Int, value: Int) {
        val day = current.get(Calendar.DAY_OF_MONTH)
        if (field == Calendar.DAY_OF_MONTH) {
            current.set(field, value)
        } else {
            current.set(Calendar.DAY_OF_MONTH, 1)
            current.set(field, if (field == Calendar.MONTH) value - 1 else value)
            current.set(Calendar.DAY_OF_MONTH, minOf(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)))
        }
        if (current.before(min)) current.timeInMillis = min.timeInMillis
        if (current.after(max)) current.timeInMillis = max.timeInMillis
        showCurrent()
    }

    /**
     * Shows the edited time on the wheels, each offering only the values that keep the time
     * within [min, max], and both times as text.
     */
    private fun showCurrent() {
        var atMin = true
        var atMax = true
        for (i in fields.indices) {
            val field = fields[i]
            val low = if (atMin) min.get(field) else current.getActualMinimum(field)
            val high = if (atMax) max.get(field) else current.getActualMaximum(field)
            val value = current.get(field)
            wheels[i].setData((low..high).map { label(field, it) })
            wheels[i].setSelected(label(field, value))
            wheels[i].setCanScroll(high > low)
            atMin = atMin && value == min.get(field)
            atMax = atMax && value == max.get(field)
        }
        binding.startTime.text = format.format(start.time)
        binding.endTime.text = format.format(end.time)
    }

    private fun label(field: Int, value: Int): String =
        String.format(Locale.ROOT, "%02d", if (field == Calendar.MONTH) value + 1 else value)
}
