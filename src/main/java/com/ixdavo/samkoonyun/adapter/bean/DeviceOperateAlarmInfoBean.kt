/*
 * Holds one device alarm record: type code, serial number, alarm id, reason and time.
 */
package com.ixdavo.samkoonyun.adapter.bean

class DeviceOperateAlarmInfoBean(
    val deviceAlarmType: Int,//1-自定义报警;2-超时;3-读锁失效;4-上次读锁错误;5-错误或者异常;6-其他
    val deviceSn: String,//设备序列号
    val deviceAlarmId: String,//报警id
    val deviceAlarmReason: String,//报警原因
    val deviceAlarmTime: String//报警时间
)
