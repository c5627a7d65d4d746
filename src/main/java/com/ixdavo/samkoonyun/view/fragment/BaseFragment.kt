/*
 * Base Fragment that serves the IView progress and screen-size callbacks from its host Activity,
 * creating the progress dialog lazily on first use and reusing it for later messages.
 */
package com.ixdavo.samkoonyun.view.fragment

import android.app.ProgressDialog
import android.graphics.Point
import androidx.fragment.app.Fragment
import com.ixdavo.samkoonyun.view.IView

/**
 * <pre>
 *     note    : Fragment父类,可能存在一个工程中多个Fragment
 * </pre>
 */
abstract class BaseFragment: Fragment(), IView {

    private var progressDialog: ProgressDialog? = null

    override fun showProgress(msg: String) {
        if (progressDialog == null) {
            progressDialog = getProgressDialog(context)
        }
        progressDialog?.let { showProgress(it, msg) }
    }

    /**
     * Leaves point unchanged while the fragment has no Activity.
     */
    override fun getSize(point: Point) {
        val activity = activity
        activity?.let {
            val windowManager = it.windowManager
            windowManager?.let {
                val display = windowManager.defaultDisplay
                display?.getSize(point)
            }
        }
    }

    override fun hideProgress() {
        hideProgress(progressDialog)
    }



}
