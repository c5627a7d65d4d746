/*
 * AkDialog is a general dialog with a message view, an OK button and a Cancel button. The layout
 * is inflated in init, so callers can set listeners, hide Cancel or call setLongText right after
 * construction. They then call showDialog to size the window and show it.
 */
package com.ixdavo.samkoonyun.view.dialog

import android.app.Dialog
import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View

import com.ixdavo.samkoonyun.R
import com.ixdavo.samkoonyun.databinding.AkDialogBinding

/**
 * desc:AK通用的Dialog样式
 */

class AkDialog(context: Context) : Dialog(context, R.style.ak_dialog_style){
    private lateinit var binding:AkDialogBinding

    init {
        initDialog()
    }

    private fun initDialog(){
        binding = AkDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

    }

    fun showDialog(w: Int, h: Int) {
        val window = this.window
        window?.let {
            // The CENTER gravity set two lines below replaces this one.
            it.setGravity(Gravity.START or Gravity.TOP)
            val lp = it.getAttributes()
            it.setGravity(Gravity.CENTER)
            // w and h are written straight into the layout params, so callers pass pixel sizes or
            // LayoutParams constants.
            lp.width = w
            lp.height = h
            it.attributes = lp
            show()
        }
    }

    fun getTextView():View{
        return binding.dialogText
    }

    fun setOnPositiveListener(listener: View.OnClickListener){
        binding.btnOk.setOnClickListener(listener)
    }

    fun setOnNegativeListener(listener: View.OnClickListener){
        binding.btnCancel.setOnClickListener(listener)
    }

    fun hideNegative(){
        binding.btnCancel.visibility = View.GONE
    }

    /**
     * Long messages are left-aligned and scroll inside the fixed-size window.
     */
    fun setLongText(){
        binding.dialogText.gravity = Gravity.START
        binding.dialogText.movementMethod = ScrollingMovementMethod.getInstance()
    }

}
