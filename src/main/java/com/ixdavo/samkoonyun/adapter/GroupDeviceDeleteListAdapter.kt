/*
 * Binds group device beans to rows of the group_device_delete layout, showing the name, the serial
 * and an icon chosen from the serial and online flag. Tapping the right image hands that row's
 * serial to the presenter's updateDevice.
 */
package com.ixdavo.samkoonyun.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.ixdavo.samkoonyun.R
import com.ixdavo.samkoonyun.adapter.bean.GroupDeviceInfoBean
import com.ixdavo.samkoonyun.presenter.UserPresenter

import java.util.ArrayList

class GroupDeviceDeleteListAdapter(context: Context,
                                   data: ArrayList<GroupDeviceInfoBean>,
                                   private val userPresenter: UserPresenter) :
        BaseListViewAdapter<GroupDeviceInfoBean>(context, data,R.layout.group_device_delete) {
    override fun convert(holder: ViewHolder, bean: GroupDeviceInfoBean) {
        (holder.getView(R.id.lv_device_title) as TextView).text = bean.name
        var sn = bean.sn
        (holder.getView(R.id.lv_device_subtitle) as TextView).text = sn
        (holder.getView(R.id.lv_device_leftImg) as ImageView).setImageResource(
                BaseDeviceListAdapter.getDeviceTypeResource(sn, bean.online)
        )
        holder.getView(R.id.lv_device_rightImg1).setOnClickListener {
            // Only the serial carries data here, and the remaining arguments are null, zero and
            // null. The sn used is the one captured in the most recent convert call for this row.
            userPresenter.updateDevice(sn, null, 0L, null)
        }
    }
}
