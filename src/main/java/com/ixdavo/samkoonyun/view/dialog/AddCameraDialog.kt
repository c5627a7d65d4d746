/*
 * AddCameraDialog shows a form for adding a camera to the VideoListActivity's camera list or
 * editing one already in it, and then sends the whole list to UserPresenter.modifyCamera along
 * with the activity's sn. The init block looks up the passed bean through activity.findCameraBean
 * and keeps activity.list, so the OK handler changes that list in place before sending it.
 * onCreate binds the views, attaches the presenter and fills in the fields when editing. When the
 * presenter returns, handleReturnData hides the progress, refreshes the activity and closes the
 * dialog.
 */
package com.ixdavo.samkoonyun.view.dialog

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import com.blankj.utilcode.util.ToastUtils
import com.ixdavo.samkoonyun.R
import com.ixdavo.samkoonyun.databinding.DialogAddVideoBinding
import com.ixdavo.samkoonyun.presenter.UserPresenter
import com.ixdavo.samkoonyun.view.IView
import com.ixdavo.samkoonyun.view.activity.VideoListActivity
import com.ixdavo.samkoonyun.view.activity.VideoListActivity.CameraBean

class AddCameraDialog(private val activity: VideoListActivity, bean: CameraBean?) :
    Dialog(activity, R.style.ak_dialog_style), IView {

    /**
     * Stays null until the user picks a kind or an edited camera supplies isIxdavo; while it is
     * null, OK neither adds nor replaces an entry.
     */
    private var type: Boolean? = null
    private val bean: CameraBean?
    private lateinit var binding: DialogAddVideoBinding
    private val list: ArrayList<CameraBean>
    private val userPresenter = UserPresenter()

    init {
        // Holds the activity's matching entry, or null, so setting alias or isIxdavo below changes
        // the object inside the list.
        this.bean = activity.findCameraBean(bean)
        list = activity.list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogAddVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
        userPresenter.attachView(this)
        binding.title.setText(if (bean == null) R.string.addCamera else R.string.modify)
        binding.close.setOnClickListener { dismiss() }
        // Edit mode shows both fields already filled and enables OK without the user first picking
        // a kind.
        bean?.let {
            type = it.isIxdavo
            binding.cameraAlia.visibility =View.VISIBLE
            binding.cameraAlia.setText(it.alias)
            binding.cameraID.visibility =View.VISIBLE
            binding.cameraID.setText(it.data)
            binding.btnOk.isEnabled = true
        }

        // Picking a kind clears the id field through changeType, because the hint switches between
        // an ID and a URL.
        binding.ixdavoVideo.setOnClickListener {
            type = true
            changeType()
            binding.cameraID.setHint(R.string.hintID)
        }

        binding.defaultVideo.setOnClickListener {
            type = false
            changeType()
            binding.cameraID.setHint(R.string.hintUrl)
        }

        binding.btnCancel.setOnClickListener { dismiss() }

        // Checks run in this order: an empty id only moves focus to that field, and special
        // characters in the id or the alias clear that field. An empty alias is accepted.
        binding.btnOk.setOnClickListener {
            var cameraData = binding.cameraID.text.toString().trim()
            if (cameraData.isEmpty()) {
                input(binding.cameraID)
                return@setOnClickListener
            }else if(UserPresenter.checkString(cameraData)) {
                wrongInput(binding.cameraID)
                return@setOnClickListener
            }
            val alias = binding.cameraAlia.text.toString().trim()
            if (UserPresenter.checkString(alias)) {
                wrongInput(binding.cameraAlia)
                return@setOnClickListener
            }

            // For a new camera, a non-null result from findCameraBean counts as a duplicate and
            // stops the save.
            if (bean == null) {//添加
                type?.apply {
                    val bean1 = CameraBean(alias, cameraData, this)
                    if (activity.findCameraBean(bean1) != null) {
                        ToastUtils.showLong(R.string.cameraSame)
                        return@setOnClickListener
                    }
                    list?.add(bean1)
                }

            } else {
                bean?.let {
                    // An unchanged id skips the duplicate lookup, which would otherwise match this
                    // same camera; the alias and the kind picked for it are kept.
                    if (cameraData == it.data) {//优化，只需修改别名和类型
                        it.alias = alias
                        type?.let { t -> it.isIxdavo = t }
                    } else {
                        // A changed id is handled as a new camera: it gets the same duplicate
                        // check, and then the old entry is swapped for the new one.
                        type?.let { t ->
                            val bean1 = CameraBean(alias, cameraData, t)
                            if (activity.findCameraBean(bean1) != null) {
                                ToastUtils.showLong(R.string.cameraSame)
                                return@setOnClickListener
                            }
                            list.remove(it)
                            list.add(bean1)
                        }
                    }
                }
            }
            // The result arrives in handleReturnData, which removes this progress.
            showProgress(activity.getString(R.string.waitChange))
            userPresenter.modifyCamera(list, activity.sn)


        }

    }

    private fun wrongInput(editText: EditText) {
        ToastUtils.showLong(R.string.specialChar)
        editText.setText("")
        input(editText)
    }

    private fun input(editText: EditText) {
        editText.requestFocus()
        val imManager =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imManager.showSoftInput(editText, 0)
    }


    /**
     * The fields and OK are unlocked only once a kind is set. The id is cleared every time, even
     * when the same kind is picked again.
     */
    private fun changeType() {
        type?.let {
            binding.cameraAlia.visibility = View.VISIBLE
            binding.cameraID.visibility = View.VISIBLE
            binding.btnOk.isEnabled = true
        }
        binding.cameraID.setText("")
    }

    companion object {
        /**
         * One progress dialog is shared by every AddCameraDialog. showProgress creates it lazily
         * under the class lock.
         */
        @Volatile
        private var dialog: ProgressDialog? = null
    }

    override fun getSize(point: Point) {
        activity.getWindowManager().defaultDisplay.getSize(point)
    }

    override fun showProgress(msg: String) {
        synchronized(AddCameraDialog::class.java) { dialog = dialog ?: getProgressDialog(activity) }
        dialog?.apply {
            showProgress(this, msg)
        }

    }

    override fun hideProgress() {
        hideProgress(dialog)
        // Clearing the field makes the next showProgress build a new dialog.
        dialog = null
    }

    /**
     * The returned data is not read; any return counts as done.
     */
    override fun handleReturnData(data: String) {
        hideProgress()
        activity.refresh()
        dismiss()
    }

}
