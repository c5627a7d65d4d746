/*
 * Caches a list row's child views: the constructor inflates the layout and stores the holder in
 * the view's tag, and get reuses that holder for a recycled view while updating its position.
 * getView looks each id up once with findViewById and keeps the result in a SparseArray.
 */
package com.ixdavo.samkoonyun.adapter

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class ViewHolder private constructor(context: Context, parent: ViewGroup, layoutId: Int,var position: Int) {
    private val mViews: SparseArray<View> = SparseArray()
    val convertView: View

    init {
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false)
        convertView.tag = this
    }

    fun <T : View> getView(viewId: Int): T {
        var view = mViews.get(viewId)
        if (null == view) {
            view = convertView.findViewById(viewId)
            mViews.put(viewId, view)
        }
        return view as T
    }

    /**
     * The untyped form, for callers that need only View members.
     */
    @JvmName("getAnyView")
    fun getView(viewId: Int): View = getView<View>(viewId)

    companion object {
        @JvmStatic
        fun get(
            context: Context, convertView: View?, parent: ViewGroup, layoutId: Int, position: Int,
        ): ViewHolder {
            return if (null == convertView) {
                ViewHolder(context, parent, layoutId,position)
            } else {
                // A recycled view must have been built by this class, or this tag cast throws.
                val viewHolder = convertView.tag as ViewHolder
                viewHolder.position = position
                viewHolder
            }
        }
    }
}
