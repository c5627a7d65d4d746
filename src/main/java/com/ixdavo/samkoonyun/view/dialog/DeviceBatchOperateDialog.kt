/*
 * Shows a full-screen dialog of batch actions (pay, share, give and delete) for the devices named
 * in one string, operateDeviceList. Pay, share and give each open an activity with that string as
 * an extra, and delete goes through UserPresenter, which onCreate attaches to this dialog as its
 * view. When handleReturnData runs, the dialog closes and posts a MessageEvent on the default
 * EventBus. The bindStatus value decides which of the share and give buttons stay enabled, and one
 * progress dialog is created lazily and then reused.
 */
package com.ixdavo.samkoonyun.view.dialog

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.view.WindowManager
import com.blankj.utilcode.util.ToastUtils
import com.ixdavo.samkoonyun.R
import com.ixdavo.samkoonyun.databinding.DeviceBatchOperateDialogBinding
import com.ixdavo.samkoonyun.presenter.UserPresenter
import com.ixdavo.samkoonyun.view.IView
import com.ixdavo.samkoonyun.view.activity.ChoosePayType
import com.ixdavo.samkoonyun.view.activity.OperateDeviceGive
import com.ixdavo.samkoonyun.view.activity.OperateDeviceShare
import org.greenrobot.eventbus.EventBus

class DeviceBatchOperateDialog(
    private val mContext: Context,
    private val bindStatus: Int,
    private val operateDeviceList: String
) : Dialog(mContext, R.style.ak_dialog_style), IView {

    /**
     * Created on the first showProgress call and kept afterwards; hideProgress only dismisses it,
     * so later calls show the same instance again.
     */
    private var progressDialog: ProgressDialog? = null
    private val userPresenter = UserPresenter()
    private lateinit var binding: DeviceBatchOperateDialogBinding

    /**
     * Carries no data; subscribers react to its type, which is posted whenever handleReturnData
     * runs.
     */
    class MessageEvent

    override fun showProgress(msg: String) {
        // Reusing the existing instance keeps repeated calls from stacking several progress
        // dialogs.
        progressDialog = if (progressDialog == null) {
            getProgressDialog(mContext)
        } else {
            progressDialog
        }
        if (progressDialog != null) {
            showProgress(progressDialog!!, msg)
        }
    }

    override fun hideProgress() {
        progressDialog?.dismiss()
    }

    override fun getSize(point: Point) {
        // If no activity or window manager is found, the point is left as the caller passed it.
        val activity = DeviceDialog.findActivity(mContext)
        if (activity != null) {
            val windowManager = activity.windowManager
            if (windowManager != null) {
                val defaultDisplay = windowManager.defaultDisplay
                defaultDisplay?.getSize(point)
            }
        }
    }

    override fun handleReturnData(data: String) {
        // Closes this dialog first, then notifies subscribers so they can refresh after the
        // operation.
        dismiss()
        EventBus.getDefault().post(MessageEvent())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeviceBatchOperateDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The presenter needs this view attached before a delete click calls deviceUnbind.
        userPresenter.attachView(this)
        setCanceledOnTouchOutside(false)
        val window = window
        if (window != null) {
            val attributes = window.attributes
            // Both dimensions set to MATCH_PARENT so the dialog window fills the screen.
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = attributes
        }
        // 状态为2或4时，禁止分享和转让操作
        if (bindStatus == 2 || bindStatus == 4) {
            DeviceDialog.btnDisable(binding.share)
            DeviceDialog.btnDisable(binding.give)
        }
        // 状态为5时，禁止转让操作
        if (bindStatus == 5) {
            DeviceDialog.btnDisable(binding.give)
        }

        binding.pay.setOnClickListener {
            // Checks the character length of the joined string, not a device count; for example, a
            // 5001-character list shows the error toast instead of opening payment.
            if (operateDeviceList.length > 5000) {
                ToastUtils.showShort(context.getString(R.string.payDevNumError))
            } else {
                mContext.startActivity(Intent(mContext, ChoosePayType::class.java).putExtra("SN", operateDeviceList))
            }
        }
        binding.imgOperateBtClose.setOnClickListener { dismiss() }
        binding.share.setOnClickListener {
            // Share is the only action that also forwards bindStatus, under the key "Bind".
            mContext.startActivity(Intent(mContext, OperateDeviceShare::class.java).putExtra("DeviceSN", operateDeviceList).putExtra("Bind", bindStatus))
        }
        binding.delete.setOnClickListener {
            // Whatever data the presenter returns comes back through handleReturnData.
            userPresenter.deviceUnbind(operateDeviceList)
        }
        binding.give.setOnClickListener {
            mContext.startActivity(Intent(mContext, OperateDeviceGive::class.java).putExtra("DeviceSN", operateDeviceList))
        }
    }
}
