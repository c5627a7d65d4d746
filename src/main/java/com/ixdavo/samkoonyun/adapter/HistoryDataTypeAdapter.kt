/*
 * Shows each history-data variable as a row of text and checkbox, with the bean rather than the
 * view holding the selection.
 */
package com.ixdavo.samkoonyun.adapter

import android.content.Context
import android.widget.Checkable
import android.widget.TextView

import com.ixdavo.samkoonyun.R
import com.ixdavo.samkoonyun.adapter.bean.HistoryDataTypeBean

import java.util.ArrayList

/**
 * A checklist of the variables with history data. A click writes the bean's isChecked.
 */
class HistoryDataTypeAdapter(context: Context, data: ArrayList<HistoryDataTypeBean>) :
        BaseListViewAdapter<HistoryDataTypeBean>(context, data, R.layout.listview_history_data_type) {
    /**
     * Setting isChecked from code fires no click, so rebinding a recycled row changes no bean.
     */
    override fun convert(holder: ViewHolder, bean: HistoryDataTypeBean) {
        (holder.getView(R.id.data_type_text) as TextView).text = bean.name
        (holder.getView(R.id.checkbox1) as Checkable).isChecked = bean.isChecked
        holder.getView(R.id.checkbox1).setOnClickListener { v ->
            bean.isChecked = (v as Checkable).isChecked
        }
    }
}
