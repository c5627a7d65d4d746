/*
 * Shows the camera list for one device serial number and lets an owner add, edit or delete
 * cameras. onCreate reads the "Bind" and "SN" extras, attaches the presenter and calls refresh.
 * handleReturnData then parses the JSON reply, replaces list and installs a fresh adapter. The
 * owner flag controls whether the add button is visible and whether the row edit and delete
 * buttons work. A delete sends a copied list without the item to modifyCamera.
 */
package com.ixdavo.samkoonyun.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.ixdavo.samkoonyun.R
import com.ixdavo.samkoonyun.adapter.BaseListViewAdapter
import com.ixdavo.samkoonyun.adapter.ViewHolder
import com.ixdavo.samkoonyun.databinding.VideoListBinding
import com.ixdavo.samkoonyun.presenter.UserPresenter
import com.ixdavo.samkoonyun.view.BaseActivity
import com.ixdavo.samkoonyun.view.dialog.AddCameraDialog
import com.ixdavo.samkoonyun.view.dialog.DialogUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class VideoListActivity : BaseActivity() {
    /**
     * Replaced as a whole on each parsed reply, never changed in place.
     */
    lateinit var list: ArrayList<CameraBean>
    /**
     * True only when the "Bind" extra equals 1; getInt yields 0 when the extra is absent, so a
     * missing extra means read-only.
     */
    private var owner = false;
    lateinit var sn:String
    private val presenter = UserPresenter()
    private lateinit var binding: VideoListBinding

    /**
     * The data value identifies a camera: findCameraBean matches on it. The alias is only
     * displayed.
     */
    class CameraBean(
        var alias: String, val data: String,
        var isIxdavo: Boolean
    )

    /**
     * Matches by data rather than by reference, so a bean from an older list still finds its
     * current twin. It returns the first match, or null for a null bean or no match.
     */
    fun findCameraBean(bean: CameraBean?): CameraBean? {
        bean ?: return null;
        for (item in list) {
            if (item.data == bean.data) {
                return item
            }
        }
        return null;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VideoListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        list = ArrayList()
        binding.titlebar.setBackgroundResource(R.drawable.shape_gradient)
        // action 4: right button (add camera), action 2: left button (back)
        binding.titlebar.setListener { view, action, string ->
            when (action) {
                4 -> showCameraDialog(null)
                2 -> finish()
            }

        }

        var bundle = this.intent.extras;
        if (bundle != null) {
            owner = 1 == bundle.getInt("Bind")
            // INVISIBLE keeps the button's layout space while hiding it from non-owners.
            binding.titlebar.rightImageButton?.visibility = if (!owner) View.INVISIBLE else View.VISIBLE
            bundle.getString("SN")?.let {
                sn = it;
            }
        }

        presenter.attachView(this);
        refresh()
    }

    fun refresh() {
        // Needs sn to be set from the "SN" extra; otherwise the lateinit access throws.
        presenter.getCamera(sn);
    }

    override fun handleReturnData(data: String) {
        try {
            // Parse into a separate list, so a JSONException leaves the current list and adapter
            // untouched.
            val parsed = ArrayList<CameraBean>()
            // The camera array arrives as an escaped string, e.g. "[{\"name\"...}]" in quotes;
            // it is read as a string and parsed on its own when it is not already an array.
            val json = JSONObject(data)
            val datas = json.getJSONObject("data")
            // optJSONArray returns null when "camera" holds a string, which is then parsed as an
            // array.
            val list_array_json = datas.optJSONArray("camera") ?: JSONArray(datas.getString("camera"))
            for (i in 0 until list_array_json.length()) {
                val single_json = list_array_json.getJSONObject(i)
                // Missing "name" or "data" become empty strings and a missing "ixdavo" becomes
                // false, but a non-object element throws and discards the whole parse.
                parsed.add(
                    CameraBean(
                        single_json.optString("name"),
                        single_json.optString("data"), single_json.optBoolean("ixdavo")
                    )
                )
            }
            list = parsed
            binding.cameraList.setAdapter(CameraListAdapter(this))
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * The adapter receives the list reference at construction, so each new list needs a new
     * adapter.
     */
    private inner class CameraListAdapter(context: Context) : BaseListViewAdapter<CameraBean>(context, list, R.layout.video_list_adapter) {

        override fun convert(holder: ViewHolder, t: CameraBean) {
            val data = t.data
            val isIxdavo = t.isIxdavo
            (holder.getView(R.id.cameraType) as ImageView).setImageResource(if (isIxdavo) R.drawable.video_ixdavo else R.drawable.video_default)
            (holder.getView(R.id.cameraAlia) as TextView).text = t.alias
            (holder.getView(R.id.cameraData) as TextView).text = data
            // The intent extra key depends on the camera type: "DATA" when isIxdavo, otherwise
            // "URL".
            holder.getView(R.id.videoItem).setOnClickListener {
                mContext.startActivity(
                    Intent(mContext, VideoActivity::class.java)
                        .putExtra(if (isIxdavo) "DATA" else "URL", data)
                )
            }
            var imgBtnModify = holder.getView(R.id.btnModify) as ImageView
            // owner is fixed for the activity's lifetime, so buttons stay consistent across rows.
            imgBtnModify.isEnabled = owner
            if (owner) {
                imgBtnModify.setOnClickListener { showCameraDialog(t) }
            }

            var imgBtnDelete = holder.getView(R.id.btnDelete) as ImageView
            imgBtnDelete.isEnabled = owner
            if (owner) {
                imgBtnDelete.setOnClickListener {
                    var dialog = DialogUtils.ob
                    dialog.showDialog(this@VideoListActivity, mContext.getString(R.string.confirmDelete), 4)
                    dialog.dialog.setOnPositiveListener {
                        DialogUtils.ob
                            .dismissDialog()
                        // A copy, so the shown list keeps the item until the server reply.
                        var newList = ArrayList(list)
                        // CameraBean does not override equals, so remove compares references.
                        // Looking the item up in the current list lets the removal succeed even if
                        // t came from an earlier list. With no match, nothing is removed and the
                        // list is sent unchanged.
                        var item = findCameraBean(t)
                        newList.remove(item)
                        presenter.modifyCamera(newList, sn);
                    }
                }
            }

        }
    }

    /**
     * Receives null from the title-bar add action and the row's bean from the edit button.
     */
    private fun showCameraDialog(bean: CameraBean?) {
        val mDialog = AddCameraDialog(this, bean)
        // Android requires this call before the dialog's content is created, which happens on
        // show.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val dialogWindow = mDialog.window
        dialogWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mDialog.setCanceledOnTouchOutside(true)
        mDialog.setCancelable(true)
        mDialog.show()
    }
}
