/*
 * Does the same density rescaling, activity registration and reuse of a single ProgressDialog as
 * BaseActivity, but extends SupportActivity instead of AppCompatActivity. Progress display is
 * delegated to the IView default methods.
 */
package com.ixdavo.samkoonyun.view

import android.app.Activity
import android.app.ProgressDialog
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Point
import android.os.Bundle
import com.ixdavo.samkoonyun.utils.ActivityCollectorUtil
import me.yokeyword.fragmentation.SupportActivity

abstract class EBaseActivity : SupportActivity(), IView {

    companion object {
        private fun adaptScreen(activity: Activity, isVerticalSlide: Boolean) {
            val sysDisplayMetrics = Resources.getSystem().displayMetrics
            val appDisplayMetrics = activity.application.resources.displayMetrics
            val activityDisplayMetrics = activity.resources.displayMetrics
            // Example: a portrait screen 720 px wide gives density 2.0 and densityDpi 320. In
            // landscape the height is used.
            val targetDensity = if (isVerticalSlide) {
                activityDisplayMetrics.widthPixels / 360f
            } else {
                activityDisplayMetrics.heightPixels / 360f
            }
            // The system ratio of scaledDensity to density is carried over, so the font scale
            // keeps its proportion.
            val targetScaledDensity = targetDensity * (sysDisplayMetrics.scaledDensity / sysDisplayMetrics.density)
            val targetDensityDpi = (160 * targetDensity).toInt()

            activityDisplayMetrics.density = targetDensity
            activityDisplayMetrics.scaledDensity = targetScaledDensity
            activityDisplayMetrics.densityDpi = targetDensityDpi

            // The application's metrics are overwritten as well, not only this activity's.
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
        // This runs after super.onCreate but before subclasses inflate, so their views use the
        // adapted density.
        adapt(this)
        ActivityCollectorUtil.addActivity(this)
    }

    override fun onDestroy() {
        ActivityCollectorUtil.removeActivity(this)
        super.onDestroy()
    }

    override fun showProgress(msg: String) {

        // The dialog is built on the first call and kept for later calls and for hideProgress.
        var progressDialog = progressDialog ?:
        getProgressDialog(this)
        this.progressDialog = progressDialog

        progressDialog.let {
            showProgress(it, msg)
        }
    }

    override fun hideProgress() {
        // Before the first showProgress the field is null, and this call does nothing.
        hideProgress(progressDialog)
    }

    override fun getSize(point: Point) {
        windowManager.defaultDisplay.getSize(point)
    }

}
