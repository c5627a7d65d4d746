/*
 * Gives SupportFragment subclasses the same IView progress and screen-size handling as
 * BaseFragment: one lazily built progress dialog per fragment, with sizes read from the host
 * Activity's display.
 */
package com.ixdavo.samkoonyun.view.fragment

import android.app.ProgressDialog
import android.graphics.Point
import com.ixdavo.samkoonyun.view.IView
import me.yokeyword.fragmentation.SupportFragment

/**
* <pre>
*     note    : Fragment父类,可能存在一个工程中多个Fragment
* </pre>
*/
abstract class EBaseFragment: SupportFragment(), IView{

 private var progressDialog: ProgressDialog? = null

 /**
  * context is null while the fragment is detached, and it is passed on to getProgressDialog as
  * null.
  */
 override fun showProgress(msg: String) {
  if (progressDialog == null) {
   progressDialog = getProgressDialog(context)
  }
  progressDialog?.let { showProgress(it, msg) }
 }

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
