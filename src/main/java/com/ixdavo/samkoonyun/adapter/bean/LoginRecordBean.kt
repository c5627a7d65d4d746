package com.ixdavo.samkoonyun.adapter.bean

/**
 * One login entry. Every field, including time, is a mutable string.
 */
class LoginRecordBean(
    var time: String,//年月日时分秒
    var ip: String,
    var type: String,//蓝牙 / IP
    var deviceName: String//手机名称
)
