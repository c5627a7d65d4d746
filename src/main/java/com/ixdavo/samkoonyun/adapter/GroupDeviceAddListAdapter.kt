/*
 * Binds each group device bean to a row of the group_device_add layout, showing its name, its
 * serial and an icon chosen from the serial and online flag. It also keeps the row checkbox and
 * the bean's isChecked flag in step, so the checked rows can be read back from the data list.
 */
package com.ixdavo.samkoonyun.adapter

import android.content.Context
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView

import com.ixdavo.samkoonyun.R
import com.ixdavo.samkoonyun.adapter.bean.GroupDeviceInfoBean

import java.util.ArrayList

class GroupDeviceAddListAdapter(context: Context, data: ArrayList<GroupDeviceInfoBean>) :
        BaseListViewAdapter<GroupDeviceInfoBean>(context, data, R.layout.group_device_add) {
    override fun convert(holder: ViewHolder, bean: GroupDeviceInfoBean) {
        (holder.getView(R.id.lv_device_title) as TextView).text = bean.name
        var sn = bean.sn
        (holder.getView(R.id.lv_device_subtitle) as TextView).text =
                sn
        (holder.getView(R.id.lv_device_leftImg) as ImageView).setImageResource(
                BaseDeviceListAdapter.getDeviceTypeResource(sn, bean.online)
        )
        (holder.getView(R.id.checkbox1) as Checkable).isChecked = bean.isChecked
        // The click listener reads the checkbox after the click has toggled it, so the bean stores
        // whatever the row now shows.
        holder.getView(R.id.checkbox1).setOnClickListener { v ->
            bean.isChecked = (v as Checkable).isChecked
        }
    }
}
