/*
 * Lists the people a device is shared with, for the serial number passed in the DeviceSN extra.
 * onCreate asks UserPresenter for the list. handleReturnData turns each JSON entry into a
 * SharePersonInfoBean and shows them through a DeviceOperateShareDeleteAdapter, which is also
 * given the presenter. handleDeviceUnbindReturnData empties the list and repeats the request.
 */
package com.ixdavo.samkoonyun.view.activity

import android.os.Bundle
import com.ixdavo.samkoonyun.BaseApplication
import com.ixdavo.samkoonyun.R
import com.ixdavo.samkoonyun.adapter.DeviceOperateShareDeleteAdapter
import com.ixdavo.samkoonyun.adapter.bean.SharePersonInfoBean
import com.ixdavo.samkoonyun.databinding.DeviceOperateShareManageBinding
import com.ixdavo.samkoonyun.presenter.UserPresenter
import com.ixdavo.samkoonyun.view.BaseActivity
import org.json.JSONException
import org.json.JSONObject

class OperateDeviceShareManage : BaseActivity() {

    private var sn: String? = null

    /**
     * Grows with each response and is emptied only by handleDeviceUnbindReturnData.
     */
    private val sharePersons = ArrayList<SharePersonInfoBean>()

    private val userPresenter = UserPresenter()

    private lateinit var binding: DeviceOperateShareManageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeviceOperateShareManageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        sn = intent.extras?.getString("DeviceSN")
        userPresenter.attachView(this)
        binding.titlebar.setBackgroundResource(R.drawable.shape_gradient)
        binding.titlebar.setListener { _, action, _ ->
            when (action) {
                1, 2 -> finish()
            }
        }
        // With no serial number, no request is made and the list stays empty.
        sn?.apply { userPresenter.getShareList(this) }
    }

    override fun onDestroy() {
        userPresenter.detachView()
        super.onDestroy()
    }

    override fun handleReturnData(data: String) {
        try {
            // Expects {"data":{"list":[{"id":...,"nickname":...}]}}. A missing or non-integer id
            // throws, while a missing nickname becomes an empty string.
            val jsonArray = JSONObject(data).getJSONObject("data").getJSONArray("list")
            var jsonObject: JSONObject
            var i = 0
            val length = jsonArray.length()
            while (i < length) {
                jsonObject = jsonArray.getJSONObject(i)
                // Inside apply, this is sn, so each bean carries the device serial number. If sn
                // is null nothing is added, yet the adapter is still set.
                sn?.apply {
                    sharePersons.add(
                        SharePersonInfoBean(
                            this,
                            jsonObject.getInt("id"),
                            jsonObject.optString("nickname")
                        )
                    )
                }
                i++
            }
            // A new adapter is set on every response and reads the whole accumulated sharePersons
            // list.
            binding.manageListView.setAdapter(
                DeviceOperateShareDeleteAdapter(
                    BaseApplication.context,
                    sharePersons,
                    userPresenter
                )
            )
        } catch (e: JSONException) {
            // A bad response sets no adapter, but entries parsed before the error stay in
            // sharePersons.
            e.printStackTrace()
        }
    }

    // Reloads the share list from scratch.
    fun handleDeviceUnbindReturnData() {
        // handleReturnData appends to sharePersons, so it is emptied first, or every entry would
        // appear twice after the reload.
        sharePersons.clear()
        sn?.apply { userPresenter.getShareList(this) }
    }
}
