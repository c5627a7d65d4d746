/*
 * One device in a group listing; its check flag starts unchecked.
 */
package com.ixdavo.samkoonyun.adapter.bean

class GroupDeviceInfoBean(
    val sn: String,
    val name: String,
    val online: Boolean,
    var isChecked: Boolean = false
)
