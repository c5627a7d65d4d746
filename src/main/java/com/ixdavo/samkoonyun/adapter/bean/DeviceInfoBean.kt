package com.ixdavo.samkoonyun.adapter.bean

/**
 * One device entry. bindStatus uses the companion codes, and netState 0 means offline.
 */
class DeviceInfoBean(
    var isChecked: Boolean,//是否已被选中
    val isTop: Boolean,//是否置顶
    val deviceSn: String,//序列号
    val activateTime: Long,//激活时间
    val bindStatus: Int,//权限:1,开发者;2,管理员;4,访客
    val deviceState: Boolean,
    val nickName: String,//备注
    val alarmCount: Int,//报警条数
    val netState: Int,//0,不在线;1,高质量;2,中等质量;3,低质量
    val groupId: Int,//分组ID
    var firmware: String,//固件版本号
    val isPaid: Boolean,//是否已支付
) {
    companion object {
        const val OWNER = 1//开发者
        const val USER = 2//管理员
        const val VISITOR = 4//访客
        const val ADMIN=5
    }
}
