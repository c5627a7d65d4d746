/*
 * A selectable history data type with its variable id and name.
 */
package com.ixdavo.samkoonyun.adapter.bean

class HistoryDataTypeBean(
    var isChecked: Boolean,//是否已被选中
    val varId: String,
    val name: String
)
