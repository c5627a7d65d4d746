package com.ixdavo.samkoonyun.adapter.bean

/**
 * A person a device is shared with.
 */
class SharePersonInfoBean(
    val deviceSn: String,//设备序列号
    val personId: Int,//用户ID
    val nickname: String//昵称
)
