/*
 * Lists devices so the user can tick some and add them to a group. onCreate reads the target group
 * id, then asks UserPresenter for the list with id 0; handleReturnData fills devices and the add
 * adapter from the reply. The title bar's action 3 sends the ticked serial numbers, and
 * updateGroupDeviceReturnData posts MessageEvent, which GroupManageActivity uses to reload its
 * list, before closing.
 */
package com.ixdavo.samkoonyun.view.activity

import android.os.Bundle
import com.ixdavo.samkoonyun.R
import com.ixdavo.samkoonyun.adapter.GroupDeviceAddListAdapter
import com.ixdavo.samkoonyun.adapter.bean.GroupDeviceInfoBean
import com.ixdavo.samkoonyun.databinding.GroupManageAddDeviceBinding
import com.ixdavo.samkoonyun.presenter.UserPresenter
import com.ixdavo.samkoonyun.view.BaseActivity
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

class GroupManageAddDeviceActivity : BaseActivity() {
    private lateinit var binding: GroupManageAddDeviceBinding
    private var groupId = 0
    private val devices = ArrayList<GroupDeviceInfoBean>()
    private val userPresenter = UserPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GroupManageAddDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val bundle = intent.extras
        // -1 only when the Intent has no extras; a bundle without the key gives 0.
        groupId = bundle?.getInt("GroupId") ?: -1
        userPresenter.attachView(this)
        binding.apply {
            titlebar.setBackgroundResource(R.drawable.shape_gradient)
            titlebar.setListener { _, action, _ ->
                when (action) {
                    1, 2 -> {
                        finish()
                    }
                    3 -> {
                        // Joins the sn of each checked bean with commas, so checked A and C give
                        // "A,C"; with nothing checked builder stays null and the screen closes
                        // without a request.
                        var builder: StringBuilder? = null
                        for (i in devices.indices) {
                            if (devices[i].isChecked) {
                                if (builder == null) {
                                    builder = StringBuilder(devices[i].sn)
                                } else {
                                    builder.append(",").append(devices[i].sn)
                                }
                            }
                        }
                        if (builder != null) {
                            val devs = builder.toString()
                            userPresenter.updateGroupDevice(devs, groupId)
                        } else {
                            finish()
                        }
                    }
                }
            }
        }

        userPresenter.listGroupDevice(0)
    }

    /**
     * Appends to devices without clearing, which fits the single request made in onCreate; status
     * 1 or 3 is online.
     */
    override fun handleReturnData(data: String) {
        try {
            val list = JSONObject(data).getJSONObject("data").getJSONArray("list")
            for (i in 0 until list.length()) {
                val obj = list.getJSONObject(i)
                val status = obj.optInt("status")
                val sn = obj.optString("sn")
                val name = obj.optString("name")
                val isOnline = status == 1 || status == 3
                devices.add(GroupDeviceInfoBean(sn, name, isOnline))
            }
            // The adapter gets the same devices list whose isChecked flags action 3 reads.
            binding.manageListView.adapter = GroupDeviceAddListAdapter(applicationContext, devices)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun updateGroupDeviceReturnData() {
        EventBus.getDefault().post(MessageEvent())
        finish()
    }

    class MessageEvent
}
