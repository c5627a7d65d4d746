/*
 * Binds a two-level list of device groups and their devices, taken from the GroupInfoBean list,
 * into an ExpandableListView. Group rows show the title, the device count and either a manage link
 * or a select-all link, chosen by checkedFlag. Child rows show the device icon, name, serial, net
 * state, an alarm badge and an optional checkbox. Check changes are written straight into the
 * DeviceInfoBean objects and announced with a GetCheckedMessageEvent on the default EventBus. Taps
 * open GroupManageActivity, OperateDeviceAlarm or a DeviceDialog.
 */
package com.ixdavo.samkoonyun.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.BaseExpandableListAdapter
import android.widget.CheckBox
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ixdavo.samkoonyun.R
import com.ixdavo.samkoonyun.adapter.bean.DeviceInfoBean
import com.ixdavo.samkoonyun.adapter.bean.GroupInfoBean
import com.ixdavo.samkoonyun.databinding.ExpandGroupBinding
import com.ixdavo.samkoonyun.databinding.ListviewDevicesBinding
import com.ixdavo.samkoonyun.view.activity.GroupManageActivity
import com.ixdavo.samkoonyun.view.activity.OperateDeviceAlarm
import com.ixdavo.samkoonyun.view.dialog.DeviceDialog

import java.text.NumberFormat
import java.util.Locale

import org.greenrobot.eventbus.EventBus

/**
 * When checkedFlag is true, rows are in selection mode: checkboxes and select-all are shown and
 * manage is hidden. The group list is read by position on every bind, so it must not change size
 * without a data-set notification.
 */
class MyExpandAdapter(
    private val mContext: Context,
    private val group: List<GroupInfoBean>,
    private var checkedFlag: Boolean
) : BaseExpandableListAdapter() {

    /**
     * Empty marker posted whenever this adapter changes a device's checked state; it carries no
     * data, so subscribers must re-read isChecked from the beans.
     */
    class GetCheckedMessageEvent

    override fun getGroupCount(): Int {
        return group.size
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return group[groupPosition].devices.size
    }

    /**
     * Returns null for every position; getGroupView and getChildView read the group list directly
     * instead.
     */
    override fun getGroup(groupPosition: Int): Any? {
        return null
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any? {
        return null
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    /**
     * Only stores the flag; rows switch mode the next time they are rebound, for example after
     * notifyDataSetChanged.
     */
    fun setCheckedFlag(mCheckedFlag: Boolean) {
        this.checkedFlag = mCheckedFlag
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View? {
        val holder: GroupHolder
        val rowView: View?
        if (convertView == null) {
            holder = GroupHolder()
            val binding = ExpandGroupBinding.inflate(
                LayoutInflater.from(mContext),
                parent,
                false
            )
            rowView = binding.root
            holder.groupArrow = binding.groupArray
            holder.groupName = binding.groupName
            holder.groupDeviceCount = binding.groupDeviceCount
            holder.groupManage = binding.groupDeviceManage
            holder.groupAllChecked = binding.groupSelectAll
            rowView.tag = holder
        } else {
            rowView = convertView
            holder = rowView.tag as GroupHolder
        }
        // Every visible state is set on each call, because a recycled row still carries the arrow,
        // visibility and listeners of the group it showed before.
        holder.groupArrow!!.setBackgroundResource(if (isExpanded) R.drawable.down_array else R.drawable.right_array)
        if (checkedFlag) {
            holder.groupManage!!.visibility = View.GONE
            holder.groupAllChecked!!.visibility = View.VISIBLE
        } else {
            holder.groupAllChecked!!.visibility = View.GONE
            holder.groupManage!!.visibility = View.VISIBLE
            // Overrides the line above: a group with groupId 0 gets no manage link, so groupId 0
            // gives GONE and groupId 5 gives VISIBLE.
            holder.groupManage!!.visibility =
                if (group[groupPosition].groupId == 0) View.GONE else View.VISIBLE
        }
        holder.groupName!!.text = group[groupPosition].groupTitle
        holder.groupDeviceCount!!.text = group[groupPosition].groupDeviceCount
        // Listeners are replaced on each bind so that a recycled row acts on its current
        // groupPosition.
        holder.groupManage!!.setOnClickListener(ManageClick(groupPosition))
        holder.groupAllChecked!!.setOnClickListener { btnSelectAllList(group[groupPosition].devices) }
        return rowView
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View? {
        val holder: ChildHolder
        val rowView: View?
        if (convertView == null) {
            holder = ChildHolder()
            val binding = ListviewDevicesBinding.inflate(
                LayoutInflater.from(mContext),
                parent,
                false
            )
            rowView = binding.root
            holder.deviceLeftImg = binding.lvDeviceLeftImg
            holder.title = binding.lvDeviceTitle
            holder.subtitle = binding.lvDeviceSubtitle
            holder.deviceRightImg1 = binding.lvDeviceRightImg1
            holder.deviceRightImg2 = binding.lvDeviceRightImg2
            holder.deviceAlarmCount = binding.lvDeviceAlarmCount
            holder.deviceRightImg3 = binding.lvDeviceRightImg3
            holder.checkbox = binding.checkbox1
            rowView.tag = holder
        } else {
            rowView = convertView
            holder = rowView.tag as ChildHolder
        }
        val currentBean = group[groupPosition].devices[childPosition]
        // Devices marked isTop get the bg_color_reg background and all others get white; it is set
        // every time because rows are recycled.
        rowView!!.setBackgroundColor(
            if (currentBean.isTop) ContextCompat.getColor(
                mContext,
                R.color.bg_color_reg
            ) else Color.WHITE
        )
        val sn = currentBean.deviceSn
        val nickName = currentBean.nickName
        val deviceState = currentBean.deviceState
        holder.deviceLeftImg!!.setImageResource(
            BaseDeviceListAdapter.Companion.getDeviceTypeResource(
                sn,
                deviceState
            )
        )
        holder.title!!.text = nickName
        holder.subtitle!!.text = sn
        val count = currentBean.alarmCount
        val locale = Locale.getDefault()
        // For languages in this list the count is formatted with the locale's NumberFormat, so the
        // digits follow that locale; other languages get plain digits. Either way, counts above 99
        // are capped: 150 shows as 99 followed by "+", and 7 shows as 7.
        when (locale.language) {
            "ar", "iw", "as", "bn", "km", "ks", "ku", "li", "lo", "gu", "kn", "mr", "ml", "my", "ne", "or", "ps", "fa", "pa", "sa", "ta", "te", "th", "ug", "ur", "bo", "jpr", "jrb" -> {   // 以本地化数字展示
                val nf = NumberFormat.getNumberInstance(locale)
                holder.deviceAlarmCount!!.text =
                    if (count > 99) nf.format(99L) + "+" else nf.format(count.toLong())
            }
            else -> {
                holder.deviceAlarmCount!!.text =
                    if (count > 99) "99+" else count.toString()
            }
        }
        // A count of zero or below hides the badge.
        holder.deviceAlarmCount!!.visibility = if (count > 0) View.VISIBLE else View.GONE
        holder.checkbox!!.isChecked = currentBean.isChecked
        // The click writes the checkbox's new state back into the bean, so a recycled row restored
        // from isChecked shows the right state; it then posts the event so listeners can recount.
        holder.checkbox!!.setOnClickListener { v ->
            currentBean.isChecked = (v as Checkable).isChecked()
            EventBus.getDefault().post(GetCheckedMessageEvent())
        }
        holder.checkbox!!.visibility = if (this.checkedFlag) View.VISIBLE else View.GONE
        holder.deviceRightImg1!!.setImageResource(
            DeviceListAdapter.Companion.getNetStatusResource(
                currentBean.netState
            )
        )
        // Clickable is turned off and back on around startActivity, all within the same click.
        holder.deviceRightImg2!!.setOnClickListener {
            holder.deviceRightImg2?.isClickable = false
            val intent = Intent(mContext, OperateDeviceAlarm::class.java)
                .putExtra("DeviceSN", sn)
            mContext.startActivity(intent)
            holder.deviceRightImg2?.isClickable = true
        }
        holder.deviceRightImg3!!.setOnClickListener {
            // The icon stays unclickable while the dialog is open, and either the cancel or the
            // dismiss listener turns it back on, so one tap opens one dialog.
            holder.deviceRightImg3?.isClickable = false
            myDeviceDialog = DeviceDialog(
                mContext, sn, nickName, currentBean.bindStatus, deviceState, currentBean.firmware
            )
            myDeviceDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            if (myDeviceDialog!!.getWindow() != null) {
                // ColorDrawable(0) is fully transparent, which leaves the dialog's own layout as
                // its only visible background.
                myDeviceDialog!!.getWindow()!!.setBackgroundDrawable(ColorDrawable(0))
            }
            myDeviceDialog!!.setCanceledOnTouchOutside(true)
            myDeviceDialog!!.setCancelable(true)
            myDeviceDialog!!.setOnCancelListener {
                holder.deviceRightImg3?.isClickable = true
            }
            myDeviceDialog!!.setOnDismissListener {
                holder.deviceRightImg3?.isClickable = true
            }
            myDeviceDialog!!.show()
        }
        return rowView
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * Passes the group's id, title and isTop flag to GroupManageActivity; groupPosition is fixed
     * when getGroupView creates the listener.
     */
    private inner class ManageClick(private val groupPosition: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            val intent =
                Intent(mContext, GroupManageActivity::class.java).putExtra("GroupId", group[groupPosition].groupId)
                    .putExtra("GroupName", group[groupPosition].groupTitle)
                    .putExtra("isTop", group[groupPosition].isTop)
            mContext.startActivity(intent)
        }
    }

    /**
     * Caches a group row's views; the fields are set once at inflate time.
     */
    private class GroupHolder {
        var groupArrow: ImageView? = null
        var groupName: TextView? = null
        var groupDeviceCount: TextView? = null
        var groupManage: TextView? = null
        var groupAllChecked: TextView? = null
    }

    private class ChildHolder {
        var deviceLeftImg: ImageView? = null
        var title: TextView? = null
        var subtitle: TextView? = null
        var deviceRightImg1: ImageView? = null
        var deviceRightImg2: ImageView? = null
        var deviceRightImg3: ImageView? = null

        // alarm
        var deviceAlarmCount: TextView? = null

        // check
        var checkbox: CheckBox? = null
    }

    companion object {
        /** 二级列表数据全选. */
        private fun btnSelectAllList(deviceList: MutableList<DeviceInfoBean>) {
            val size = deviceList.size
            for (i in 0..<size) {
                deviceList[i].isChecked = true
            }
            EventBus.getDefault().post(GetCheckedMessageEvent())
        }
    }

    /**
     * Holds the most recently opened device dialog; each tap on the menu icon replaces it.
     */
    private var myDeviceDialog: DeviceDialog? = null
}
