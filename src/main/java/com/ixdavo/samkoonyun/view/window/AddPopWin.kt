/*
 * Shows a dropdown popup as wide as the screen, listing HistoryDataTypeBean items through
 * HistoryDataTypeAdapter, and dims the host activity while it is open. The constructor inflates
 * the binding, wires the cancel and submit buttons, and sets up the window. The caller, the
 * adapter and this class all hold the same list. Cancel unchecks every item in that list and
 * refreshes the adapter, but the popup stays open. Submit passes the same list to the registered
 * OnGetData and then closes the popup.
 */
package com.ixdavo.samkoonyun.view.window

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import com.ixdavo.samkoonyun.R
import com.ixdavo.samkoonyun.adapter.HistoryDataTypeAdapter
import com.ixdavo.samkoonyun.adapter.bean.HistoryDataTypeBean
import com.ixdavo.samkoonyun.databinding.AddPopWinBinding
import com.ixdavo.samkoonyun.view.activity.OperateDeviceHistoryData
import java.util.ArrayList
import kotlin.math.abs

class AddPopWin(
    private val context: OperateDeviceHistoryData,
    private val data: ArrayList<HistoryDataTypeBean>
) :
    PopupWindow(context), OnClickListener {

    companion object {
        /**
         * Sets the alpha of the host window and adds FLAG_DIM_BEHIND. It is called with 0.8 when
         * the popup is built, so dimming starts at construction rather than at show, and with 1 on
         * dismiss.
         */
        private fun backgroundAlpha(context: Activity, bgAlpha: Float) {
            val lp: WindowManager.LayoutParams = context.window.attributes
            lp.alpha = bgAlpha
            context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            context.window.attributes = lp
        }
    }

    private lateinit var binding: AddPopWinBinding
    /**
     * If no listener is set, submit only dismisses the popup.
     */
    private var onGetData: OnGetData? = null
    private lateinit var adapter: HistoryDataTypeAdapter

    init {
        initializePop()
    }

    private fun initializePop() {
        binding = AddPopWinBinding.inflate(LayoutInflater.from(context))
        contentView = binding.root
        binding.cancel.setOnClickListener(this)
        binding.submit.setOnClickListener(this)
        initWindow()
    }

    private fun initWindow() {
        width = context.resources.displayMetrics.widthPixels
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        update()
        // Uses a fully transparent background so that only the inflated content view is visible.
        val dw = ColorDrawable(0x00000000)
        this.setBackgroundDrawable(dw)
        backgroundAlpha(context, 0.8f)
        this.setOnDismissListener { backgroundAlpha(context, 1f) }
        adapter = HistoryDataTypeAdapter(context, data)
        binding.historyDataId.adapter = adapter

    }

    /**
     * Window显示的方法
     */
    fun showAtBottom(view: View) {
        // Because shr binds looser than minus, this computes (view.width - width) shr 1. For a 400
        // px anchor and a 1080 px popup, -680 shr 1 gives -340, and abs makes it 340 px.
        val xPos = abs(view.width - width shr 1)
        this.showAsDropDown(view, xPos, 0)

    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.cancel -> {
                // Clears the selections in place, so the caller's list changes too.
                for (i in data.indices) {
                    data[i].isChecked = false
                }
                adapter.notifyDataSetChanged()
            }
            R.id.submit -> {
                // Passes the list itself, not a copy.
                onGetData?.onDataCallBack(data)
                dismiss()
            }
        }
    }

    /*
    接口监听
     */
    fun interface OnGetData {
        fun onDataCallBack(data: ArrayList<HistoryDataTypeBean>)
    }

    fun setOnGetData(sd: OnGetData) {
        this.onGetData = sd
    }

}
