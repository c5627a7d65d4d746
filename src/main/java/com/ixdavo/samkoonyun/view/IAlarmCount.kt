package com.ixdavo.samkoonyun.view

/**
 * Callback for views that take alarm summary data and reload a list.
 */
interface IAlarmCount {
    fun handleAlarmSummaryReturnData(data: String)
    fun relist()
}
