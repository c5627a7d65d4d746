/*
 * Keeps one process-wide DialogUtils that shows a confirmation dialog on a given Activity and acts
 * on its positive button according to a type code. Type 0 finishes the activity, closes the user
 * database and can wait for the tunnel server to stop. Type 2 logs out through UserPresenter, with
 * this object attached as its view. The activity saved during logout is what the IView callbacks
 * then use for the progress dialog, the screen size and the jump back to LoginActivity. Calls
 * share one dialog slot, so each showDialog closes the previous dialog first.
 */
package com.ixdavo.samkoonyun.view.dialog

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Point
import android.os.SystemClock
import android.util.DisplayMetrics
import android.widget.TextView
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.ixdavo.samkoonyun.presenter.UserPresenter
import com.ixdavo.samkoonyun.utils.ActivityCollectorUtil
import com.ixdavo.samkoonyun.utils.AkTunnelServer
import com.ixdavo.samkoonyun.utils.Constants
import com.ixdavo.samkoonyun.utils.LogUtil
import com.ixdavo.samkoonyun.utils.SharePreferencesHelper
import com.ixdavo.samkoonyun.view.IView
import com.ixdavo.samkoonyun.view.activity.LoginActivity

/**
 * <pre>
 *     支持Application中弹框，问题都用此来弹
 *     note    : 对话框全局使用，支持全局使用
 * </pre>
 */
class DialogUtils : IView {

    private var mContext: Context? = null
    private var nClickType = 0
    private lateinit var userPresenter: UserPresenter
    private var _dialog: AkDialog? = null
    /**
     * Throws when no dialog is held, for example after dismissDialog or after a type-0 confirm.
     */
    val dialog: AkDialog
        get() = _dialog!!
    private var progressDialog: ProgressDialog? = null

    fun showDialog(
        context: Activity, msg: CharSequence, type: Int
    ) {
        dismissDialog() //先进行之前弹框是否存在，若存在对其进行关闭
        this.nClickType = type
        val dialog = AkDialog(context)
        _dialog = dialog
        dialog.setCanceledOnTouchOutside(false)
        (dialog.getTextView() as TextView).text = msg
        when (nClickType) {
            2 -> {   //账号登出
                dialog.setOnPositiveListener {
                    dialog.dismiss()
                    mContext = context
                    // Cleared so the next showProgress builds a progress dialog for this activity
                    // rather than reusing one made for an earlier context.
                    progressDialog = null
                    userPresenter = UserPresenter()
                    // The IView callbacks reached after this read mContext, so it is set before
                    // the presenter is attached.
                    userPresenter.attachView(this)
                    userPresenter.logout()
                }
            }
            4 -> {   //退出软件时界面处理，暂不
            }
            else -> {
                dialog.setOnPositiveListener {
                    dialog.dismiss()
                    if (nClickType == 0) {
                        context.finish()
                        _dialog = null
                        UserPresenter.db?.close()
                        if (Constants.deleteP2PTunnelWhenDialogExit) {
                            val at = AkTunnelServer.getInstance()
                            at.onStopTunnelServer()
                            SystemClock.sleep(5)

                            // wait for the tunnel server to stop
                            var i = 0
                            // Polls every 5 ms for at most 401 rounds, about 2 s, and leaves as
                            // soon as stopState turns false.
                            while (i <= 400) {
                                if (!at.stopState)
                                    break
                                SystemClock.sleep(5)
                                i++
                            }
                        }
                    }
                }
            }
        }

        dialog.setOnNegativeListener { dialog.dismiss() }
        //只有一个按钮(消息提示)
        if (type == 1) {
            dialog.hideNegative()
        }
        //弹框大小
        val outMetrics = DisplayMetrics()
        context.windowManager.defaultDisplay.getMetrics(outMetrics)
        // Four fifths of the shorter screen side: on 1080x1920, 1080 shl 2 = 4320, and 4320 / 5 =
        // 864 px.
        val width =
            (outMetrics.widthPixels.coerceAtMost(outMetrics.heightPixels) shl 2) / 5
        if (nClickType != 2) {
            // Height is two fifths of the width, so a width of 864 gives 345 px.
            dialog.showDialog(
                width, (width shl 1) / 5
            )
        } else {
            dialog.setLongText()
            // Logout text gets a taller box: four fifths of the screen height in landscape and two
            // fifths otherwise, so 1920 px in portrait gives 768.
            dialog.showDialog(
                width,
                (outMetrics.heightPixels shl (if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 2 else 1)) / 5
            )
        }
    }

    /**
     * 关闭对话框
     */
    fun dismissDialog() {
        // When no dialog is held, this only clears the slot.
        if (_dialog != null) {
            _dialog!!.dismiss()
        }
        _dialog = null
    }

    override fun showProgress(msg: String) {
        if (progressDialog == null) {
            progressDialog = getProgressDialog(mContext)
        }
        progressDialog?.let { showProgress(it, msg) }
    }

    /**
     * Fills point from the default display of the Activity behind mContext; point is left as it is
     * when mContext is null or no Activity is found.
     */
    override fun getSize(point: Point) {
        mContext?.let { context ->
            val activity = findActivity(context)
            activity?.let {
                val windowManager = it.windowManager
                windowManager?.let {
                    val display = windowManager.defaultDisplay
                    display?.getSize(point)
                }
            }
        }
    }

    override fun hideProgress() {
        hideProgress(progressDialog)
    }

    /**
     * Completes logout: finishes every collected activity, blanks the stored password, unbinds the
     * push account and opens LoginActivity from the saved context.
     */
    override fun handleReturnData(data: String) {
        ActivityCollectorUtil.finishAllActivity()
        SharePreferencesHelper.sharePreferencesHelper.putValues(
            SharePreferencesHelper.Companion.ContentValue(
                "password", ""
            )
        )
        PushServiceFactory.getCloudPushService().unbindAccount(MyCommonCallback())
        mContext?.startActivity(Intent(mContext, LoginActivity::class.java))
    }


    /**
     * Only logs a failed unbind; success needs no action.
     */
    private class MyCommonCallback : CommonCallback {
        override fun onSuccess(response: String) {
        }

        override fun onFailed(errorCode: String, errorMsg: String) {
            LogUtil.e("Push", "unbindAccount error: $errorCode $errorMsg")
        }

    }

    /**
     * Holder class, so the single instance is created on first access through JVM class
     * initialisation.
     */
    private object InstanceHolder {
        val instance = DialogUtils()
    }

    companion object {
        @JvmStatic
        fun getOb(): DialogUtils {
            return InstanceHolder.instance
        }

        /**
         * Kotlin property for the same instance that getOb returns; JvmName keeps its Java getter
         * named ob.
         */
        @get:JvmName("ob")
        val ob: DialogUtils get() = InstanceHolder.instance

        /**
         * Unwraps ContextWrapper layers through baseContext until an Activity turns up, and
         * returns null once a context is neither.
         */
        fun findActivity(context: Context): Activity? {
            return if (context is Activity) {
                context
            } else if (context is ContextWrapper) {
                val baseContext = context.baseContext
                findActivity(baseContext)
            } else null
        }
    }
}
