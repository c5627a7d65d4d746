/*
 * Contract between presenters and screens: progress display, window size, and handleReturnData for
 * replies. The default methods build, show and dismiss a ProgressDialog, so implementers only keep
 * the dialog and supply getSize.
 */
package com.ixdavo.samkoonyun.view

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.os.Looper

interface IView {

    /**
     * 展示进度条
     * @param msg 提示信息
     */
    fun showProgress(msg: String)

    /**
     * 隐藏进度条
     */
    fun hideProgress()

    /**
     * 获取 window 窗口的大小
     * @param point Point()
     */
    fun getSize(point: Point)


    /**
     * The dialog starts non-cancelable. showProgress makes it cancelable after ten seconds.
     */
    fun getProgressDialog(context: Context?): ProgressDialog {
        val progressDialog = ProgressDialog(context)
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressDialog.setIcon(android.R.drawable.btn_star)
        progressDialog.isIndeterminate = false
        progressDialog.setCancelable(false)
        return progressDialog
    }

    fun showProgress(progressDialog: ProgressDialog, msg: String) {
        // Dismissing first lets one dialog be shown again with a new message.
        progressDialog.dismiss()
        progressDialog.setCancelable(false)
        progressDialog.setMessage(msg)
        progressDialog.show()

        val window = progressDialog.window
        if (window != null){
            val point = Point()
            getSize(point)
            val lp = window.attributes
            // The dialog is set to 80% of the window width, e.g. 864 px of 1080.
            lp.width = (point.x * 0.8).toInt()
            window.attributes = lp
        }

        // Each call posts its own 10000 ms task on the main thread. That task makes the dialog
        // cancelable, even if it was hidden or reshown in the meantime.
        Handler(Looper.getMainLooper()).postDelayed({
            progressDialog.setCancelable(true)
        }, 10000)

    }

    fun hideProgress(progressDialog: ProgressDialog?) {
        progressDialog?.dismiss()
    }

    fun handleReturnData(data: String)
}
