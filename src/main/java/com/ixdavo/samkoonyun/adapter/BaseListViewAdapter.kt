package com.ixdavo.samkoonyun.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.annotation.LayoutRes

/**
 * A ListView adapter over a list that it keeps, not copies: rows of layoutId, recycled through
 * ViewHolder, are filled by convert.
 */
abstract class BaseListViewAdapter<T>(
    protected val mContext: Context,
    private val data: List<T>,
    @LayoutRes private val layoutId: Int
) : BaseAdapter() {

    override fun getCount(): Int = data.size

    override fun getItem(position: Int): T = data[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder = ViewHolder.get(mContext, convertView, parent, layoutId, position)
        convert(holder, getItem(position))
        return holder.convertView
    }

    /**
     * Fills the row of holder, whose position is the row's, with t.
     */
    abstract fun convert(holder: ViewHolder, t: T)
}
