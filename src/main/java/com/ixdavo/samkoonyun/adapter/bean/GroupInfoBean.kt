/*
 * A device group: id, pin flag, title, device count text and its devices.
 */
package com.ixdavo.samkoonyun.adapter.bean

import java.util.ArrayList

class GroupInfoBean(
    val groupId:Int,//分组Id
    val isTop: Boolean,//是否置顶
    val groupTitle: String,//标题
    val groupDeviceCount: String,//设备数量
    val devices: MutableList<DeviceInfoBean>,//设备列表信息
)
