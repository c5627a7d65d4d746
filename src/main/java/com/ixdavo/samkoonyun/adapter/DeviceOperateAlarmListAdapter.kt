package com.ixdavo.samkoonyun.adapter

import android.content.Context
import android.widget.TextView

import com.ixdavo.samkoonyun.R
import com.ixdavo.samkoonyun.adapter.bean.DeviceOperateAlarmInfoBean

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

/**
 * A device's alarms: the reason and the time of each, with a button that handles the alarm.
 */
class DeviceOperateAlarmListAdapter(context: Context, alarms: ArrayList<DeviceOperateAlarmInfoBean>) :
        BaseListViewAdapter<DeviceOperateAlarmInfoBean>(context, alarms, R.layout.listview_device_alarm) {

    /**
     * Asks to handle alarm id of device sn, shown in row index.
     */
    class AlarmMessageEvent(val sn: String, val id: String, val index: Int)

    override fun convert(holder: ViewHolder, bean: DeviceOperateAlarmInfoBean) {
        (holder.getView(R.id.lv_device_title) as TextView).text = bean.deviceAlarmReason
        (holder.getView(R.id.lv_device_subtitle) as TextView).text = bean.deviceAlarmTime
        // The holder's position is read at click time, so a recycled row reports its current row.
        holder.getView(R.id.batch_signout_button).setOnClickListener {
            EventBus.getDefault().post(AlarmMessageEvent(bean.deviceSn, bean.deviceAlarmId, holder.position))
        }
    }
}
