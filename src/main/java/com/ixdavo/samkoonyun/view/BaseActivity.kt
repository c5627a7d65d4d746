/*
 * Base for AppCompat screens that rescales display metrics so 360 dp spans the width in portrait
 * or the height in landscape. It also registers each screen with ActivityCollectorUtil on create
 * and removes it on destroy. For progress it keeps one ProgressDialog per activity and hands it to
 * the IView default helpers.
 */
package com.ixdavo.samkoonyun.view

import android.app.Activity
import android.app.ProgressDialog
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Point
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ixdavo.samkoonyun.utils.ActivityCollectorUtil

abstract class BaseActivity : AppCompatActivity(), IView {

    companion object {
        private fun adaptScreen(activity: Activity, isVerticalSlide: Boolean) {
            val sysDisplayMetrics = Resources.getSystem().displayMetrics
            val appDisplayMetrics = activity.application.resources.displayMetrics
            val activityDisplayMetrics = activity.resources.displayMetrics
            // Example: a portrait screen 1080 px wide gives density 3.0 and densityDpi 480. In
            // landscape the height is divided by 360 instead.
            val targetDensity = if (isVerticalSlide) {
                activityDisplayMetrics.widthPixels / 360f
            } else {
                activityDisplayMetrics.heightPixels / 360f
            }
            // Keeps the user's font scale. With a system ratio of 1.1 (scaledDensity 3.025 over
            // density 2.75), a target density of 3.0 gives scaledDensity 3.3.
            val targetScaledDensity = targetDensity * (sysDisplayMetrics.scaledDensity / sysDisplayMetrics.density)
            val targetDensityDpi = (160 * targetDensity).toInt()

            activityDisplayMetrics.density = targetDensity
            activityDisplayMetrics.scaledDensity = targetScaledDensity
            activityDisplayMetrics.densityDpi = targetDensityDpi

            // The application metrics get the same values, so resources read through the
            // application context use this scale too.
            appDisplayMetrics.density = activityDisplayMetrics.density
            appDisplayMetrics.scaledDensity = activityDisplayMetrics.scaledDensity
            appDisplayMetrics.densityDpi = activityDisplayMetrics.densityDpi
        }

        /**
         * 以 360dp 为基准（竖屏按宽度，横屏按高度）适配屏幕密度
         */
        fun adapt(activity: Activity) {
            adaptScreen(activity, activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
        }
    }

    private var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subclasses call super.onCreate before inflating, so their layouts resolve dimensions
        // with the new density.
        adapt(this)
        ActivityCollectorUtil.addActivity(this)
    }

    override fun onDestroy() {
        ActivityCollectorUtil.removeActivity(this)
        super.onDestroy()
    }

    override fun showProgress(msg: String) {

        // The dialog is created once and then reused. Keeping it in the field lets hideProgress
        // dismiss this same dialog.
        var progressDialog = progressDialog ?:
            getProgressDialog(this)
        this.progressDialog = progressDialog

        progressDialog.let {
            showProgress(it, msg)
        }
    }

    override fun hideProgress() {
        hideProgress(progressDialog)
    }

    override fun getSize(point: Point) {
        windowManager.defaultDisplay.getSize(point)
    }

}
