/*
 * One history row: time text, three data cells, starting column and type count.
 */
package com.ixdavo.samkoonyun.adapter.bean

class HistoryDataBean(
    //数据
    val dataTime: String,//年月日时分秒
    var data1: String,
    var data2: String,
    var data3: String,
    //当前起始列数
    val currentStartColumns: Int,
    val dataTypeCount: Int
)
