/*
 * Fills the rows of a history table, where row 0 is a header shown as is and every later row holds
 * a timestamp plus up to three data columns. dataTypeCount decides how many columns appear, and
 * currentStartColumns marks the first of the three columns in view. The header row shows arrows
 * when more columns lie to either side.
 */
package com.ixdavo.samkoonyun.adapter

import android.view.View
import android.widget.TextView

import com.ixdavo.samkoonyun.R
import com.ixdavo.samkoonyun.adapter.bean.HistoryDataBean
import com.ixdavo.samkoonyun.view.activity.OperateDeviceHistoryData

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class HistoryDataAdapter(context: OperateDeviceHistoryData, data: ArrayList<HistoryDataBean>) : BaseListViewAdapter<HistoryDataBean>(context, data, R.layout.listview_historydata) {
    override fun convert(holder: ViewHolder, hdb: HistoryDataBean) {
        val position = holder.position
        if (position == 0) {
            val iv_dataLeftView = holder.getView(R.id.get_left_view)
            val iv_dataRightView = holder.getView(R.id.get_right_view)
            iv_dataLeftView.visibility = if (hdb.dataTypeCount > 3 && hdb.currentStartColumns >= 1) View.VISIBLE else View.INVISIBLE
            // Worked example: with dataTypeCount 5 and currentStartColumns 2, the left arrow shows
            // because 2 >= 1. The right arrow hides because 2 + 3 is not below 5.
            iv_dataRightView.visibility = if (hdb.dataTypeCount > 3 && hdb.currentStartColumns + 3 < hdb.dataTypeCount) View.VISIBLE else View.INVISIBLE
        } else {
            holder.getView(R.id.get_right_view).visibility = View.INVISIBLE
            holder.getView(R.id.get_left_view).visibility = View.INVISIBLE
        }
        // Both extra columns are reset to visible first, so each bind sets their state itself
        // rather than keeping a GONE from an earlier bind.
        holder.getView(R.id.data2_layout).visibility = View.VISIBLE
        holder.getView(R.id.data3_layout).visibility = View.VISIBLE
        if (hdb.dataTypeCount == 1) {
            holder.getView(R.id.data2_layout).visibility = View.GONE
            holder.getView(R.id.data3_layout).visibility = View.GONE
        }
        if (hdb.dataTypeCount == 2) {
            holder.getView(R.id.data3_layout).visibility = View.GONE
        }
        // The first row is the header; other rows hold a timestamp in seconds
        (holder.getView(R.id.data_time) as TextView).text =
                if (holder.position == 0) hdb.dataTime else SimpleDateFormat("yyyy-MM-dd  HH:mm:ss", Locale.PRC).format(Date(hdb.dataTime.toLong() * 1000))
        (holder.getView(R.id.data1) as TextView).text = hdb.data1
        (holder.getView(R.id.data2) as TextView).text = hdb.data2
        (holder.getView(R.id.data3) as TextView).text = hdb.data3
    }

}
