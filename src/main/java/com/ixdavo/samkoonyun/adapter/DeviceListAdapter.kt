package com.ixdavo.samkoonyun.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.CheckBox
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.ixdavo.samkoonyun.R
import com.ixdavo.samkoonyun.adapter.bean.DeviceInfoBean
import com.ixdavo.samkoonyun.view.activity.OperateDeviceAlarm
import com.ixdavo.samkoonyun.view.dialog.DeviceDialog
import org.greenrobot.eventbus.EventBus
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale

/**
 * The flat device list. checkedFlag switches the rows into selection mode, where each shows a
 * checkbox.
 */
class DeviceListAdapter(
    context: Context,
    devices: ArrayList<DeviceInfoBean>,
    private var checkedFlag: Boolean
) : BaseDeviceListAdapter(context, devices, R.layout.listview_devices) {

    /**
     * Carries no data. It is posted whenever a device's checked state changes, so subscribers
     * re-read the isChecked flags from the beans.
     */
    class GetCheckedMessageEvent

    /**
     * Only stores the flag. Visible rows change once the adapter is notified.
     */
    fun setCheckedFlag(flag: Boolean) {
        checkedFlag = flag
    }

    override fun convert(holder: ViewHolder, t: DeviceInfoBean) {
        val sn = t.deviceSn
        holder.convertView.setBackgroundColor(
            if (t.isTop) ContextCompat.getColor(mContext, R.color.bg_color_reg) else Color.WHITE
        )
        holder.getView<ImageView>(R.id.lv_device_leftImg)
            .setImageResource(getDeviceTypeResource(sn, t.deviceState))
        holder.getView<TextView>(R.id.lv_device_title).text = t.nickName
        holder.getView<TextView>(R.id.lv_device_subtitle).text = sn
        val count = t.alarmCount
        val alarmCount = holder.getView<TextView>(R.id.lv_device_alarmCount)
        val locale = Locale.getDefault()
        // These languages show the badge in the locale's own digits, the others in ASCII digits.
        alarmCount.text = when (locale.language) {
            "ar", "iw", "as", "bn", "km", "ks", "ku", "li", "lo", "gu", "kn", "mr", "ml", "my", "ne", "or", "ps", "fa", "pa", "sa", "ta", "te", "th", "ug", "ur", "bo", "jpr", "jrb" -> {
                val nf = NumberFormat.getNumberInstance(locale)
                if (count > 99) nf.format(99L) + "+" else nf.format(count.toLong())
            }
            else -> if (count > 99) "99+" else count.toString()
        }
        alarmCount.visibility = if (count > 0) View.VISIBLE else View.GONE
        // Setting the state from code fires no OnClickListener, so binding posts no event.
        val checkbox = holder.getView<CheckBox>(R.id.checkbox1)
        checkbox.isChecked = t.isChecked
        checkbox.setOnClickListener { v ->
            t.isChecked = (v as Checkable).isChecked
            EventBus.getDefault().post(GetCheckedMessageEvent())
        }
        checkbox.visibility = if (checkedFlag) View.VISIBLE else View.GONE
        holder.getView<ImageView>(R.id.lv_device_rightImg1).setImageResource(getNetStatusResource(t.netState))
        holder.getView<View>(R.id.lv_device_rightImg2).setOnClickListener {
            mContext.startActivity(Intent(mContext, OperateDeviceAlarm::class.java).putExtra("DeviceSN", sn))
        }
        val menu = holder.getView<View>(R.id.lv_device_rightImg3)
        menu.setOnClickListener {
            // Stays unclickable while the dialog is open, so a second tap opens no second dialog.
            menu.isClickable = false
            val dialog = DeviceDialog(mContext, sn, t.nickName, t.bindStatus, t.deviceState, t.firmware)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Colour 0 is transparent, so only the dialog layout's own background shows.
            dialog.window?.setBackgroundDrawable(ColorDrawable(0))
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)
            dialog.setOnDismissListener { menu.isClickable = true }
            dialog.show()
        }
    }

    companion object {
        /**
         * The signal icon of a net state: 0 offline, 1 to 4 from the weakest signal to the
         * strongest (see MainFragment.getNetStatus).
         */
        @DrawableRes
        fun getNetStatusResource(netState: Int): Int = when (netState) {
            1 -> R.drawable.signal_1
            2 -> R.drawable.signal_2
            3 -> R.drawable.signal_3
            4 -> R.drawable.signal_4
            else -> R.drawable.signal_0
        }
    }
}
