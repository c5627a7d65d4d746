/*
 * Lets the user create a device group, then rename it, toggle its switch and manage its devices.
 * groupId stays -1 until a group exists, and while it does the switch, the add-device button and
 * the OK button can each call addGroup with the typed name. The presenter's reply reaches
 * handleAddGroupReturnData, which stores the new id and opens GroupManageAddDeviceActivity. After
 * that, the same controls update the group or open the add-device screen. Device reloads clear
 * devices first and let handleDeviceListReturnData refill it, and the EventBus and presenter links
 * made in onCreate are released in onDestroy.
 */
package com.ixdavo.samkoonyun.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.blankj.utilcode.util.ToastUtils
import com.ixdavo.samkoonyun.BaseApplication
import com.ixdavo.samkoonyun.R
import com.ixdavo.samkoonyun.adapter.GroupDeviceDeleteListAdapter
import com.ixdavo.samkoonyun.adapter.bean.GroupDeviceInfoBean
import com.ixdavo.samkoonyun.databinding.GroupManageBinding
import com.ixdavo.samkoonyun.presenter.UserPresenter
import com.ixdavo.samkoonyun.view.BaseActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONException
import org.json.JSONObject

class GroupAddActivity : BaseActivity() {
    /**
     * Last name sent to addGroup; the OK button compares it with the field, so pressing OK again
     * with the same text only closes the screen.
     */
    private var groupName: String? = null
    private val devices = ArrayList<GroupDeviceInfoBean>()

    private lateinit var binding: GroupManageBinding
    private val userPresenter = UserPresenter()
    /**
     * -1 means no group has been created yet; the value survives recreation through the
     * saved-state bundle.
     */
    private var groupId = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GroupManageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EventBus.getDefault().register(this)
        userPresenter.attachView(this)

        binding.titlebar.setBackgroundResource(R.drawable.shape_gradient)
        binding.titlebar.setListener { v, action, extra ->
            if (action == 1 || action == 2) {
                this@GroupAddActivity.finish()
            }
        }
        binding.titlebar.centerTextView?.setText(R.string.addGroup)
        binding.titlebar.rightTextView?.visibility = View.GONE


        // With no group yet, the switch only tries to create one and is forced back to unchecked,
        // so it can be turned on only once an id exists.
        binding.topGroupSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (groupId == -1) {
                val gName = binding.beManagedGroupName.text.toString().trim()
                if (gName.isEmpty()) {
                    input(binding.beManagedGroupName)
                } else if (UserPresenter.checkString(gName)) {
                    ToastUtils.showLong(R.string.specialChar)
                    binding.beManagedGroupName.setText("")
                    input(binding.beManagedGroupName)
                } else {
                    userPresenter.addGroup(gName)
                    groupName = gName
                }
                buttonView.isChecked = false
            } else {
                // Only the switch state is sent; the null name leaves the group name unchanged.
                userPresenter.updateGroup(groupId, null, isChecked)
            }
        }
        binding.groupAddDevice.setOnClickListener {
            // Without an id, the add-device screen is opened only later, from the addGroup reply
            // in handleAddGroupReturnData.
            if (groupId == -1) {
                val gName = binding.beManagedGroupName.text.toString().trim()
                if (gName.isEmpty()) {
                    binding.beManagedGroupName.requestFocus()
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(binding.beManagedGroupName, 0)
                } else {
                    userPresenter.addGroup(gName)
                    groupName = gName
                }
            } else {
                startActivity(Intent(this, GroupManageAddDeviceActivity::class.java).putExtra("GroupId", groupId))
            }
        }
        binding.btnOk.setOnClickListener {
            val gName = binding.beManagedGroupName.text.toString().trim()
            if (gName.isEmpty()) {
                binding.beManagedGroupName.requestFocus()
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.beManagedGroupName, 0)
            } else if (groupName == gName) {
                onBackPressed()
            } else if (groupId == -1) {
                // No group yet: OK creates it, as the switch and the add-device button do.
                userPresenter.addGroup(gName)
                groupName = gName
            } else {
                // Rename path: the name is sent and the switch value is passed as null.
                userPresenter.updateGroup(groupId, gName, null)
            }
        }

        // Read after the listeners are set; with no saved state it stays -1.
        groupId = savedInstanceState?.getInt(GROUP_ID, -1) ?: -1
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(GROUP_ID, groupId)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        userPresenter.detachView()
        super.onDestroy()
    }

    /**
     * Posts this class's own MessageEvent, which differs from the GroupManageAddDeviceActivity
     * event subscribed below, so it does not trigger a reload here.
     */
    fun handleUpdateGroupReturnData(back: Boolean) {
        EventBus.getDefault().post(MessageEvent())
        if (back) {
            onBackPressed()
        }
    }


    /**
     * For a reply such as {"data":{"id":12}}, groupId becomes 12 and the add-device screen opens
     * with GroupId 12. With no "data" object, groupId becomes -1 and nothing opens.
     */
    fun handleAddGroupReturnData(data: String) {
        try {
            val jsonData = JSONObject(data)
            val dataObj = jsonData.optJSONObject("data")
            groupId = dataObj?.getInt("id") ?: -1
            EventBus.getDefault().post(MessageEvent())
            if (groupId != -1) {
                startActivity(Intent(this, GroupManageAddDeviceActivity::class.java).putExtra("GroupId", groupId))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun input(editText: EditText) {
        editText.requestFocus()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, 0)
    }

    fun handleDeviceListReturnData(data: String) {
        try {
            val jsonData = JSONObject(data)
            val dataObj = jsonData.getJSONObject("data")
            val list = dataObj.getJSONArray("list")
            for (i in 0 until list.length()) {
                val deviceObj = list.getJSONObject(i)
                val status = deviceObj.getInt("status")
                val sn = deviceObj.optString("sn")
                val deviceName = deviceObj.optString("name")
                // Status 1 or 3 counts as online; any other value is shown as offline.
                val isOnLine = status == 1 || status == 3
                // Appends to the list, so callers must clear devices before requesting a reload or
                // entries would repeat.
                devices.add(GroupDeviceInfoBean(sn, deviceName, isOnLine))
            }
            val deviceNum = devices.size
            binding.groupDeviceNum.text = resources.getQuantityString(R.plurals.deviceCount, deviceNum, deviceNum)

            // A fresh adapter is built on every reload and given the presenter so the list can act
            // through it.
            binding.manageListView.adapter = GroupDeviceDeleteListAdapter(BaseApplication.context, devices, userPresenter)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }


    //1.重写handleReturnData以更新界面
    override fun handleReturnData(data: String) {
        // Cleared before the asynchronous request so the reply rebuilds the list from empty.
        devices.clear()
        userPresenter.listGroupDevice(groupId)
        EventBus.getDefault().post(MessageEvent())
    }

    //2.处理订阅MessageEvent的Subscriber
    @Subscribe
    fun onMessageEvent(event: GroupManageAddDeviceActivity.MessageEvent) {
        // Reloads when the add-device screen reports a change, using the current groupId.
        devices.clear()
        userPresenter.listGroupDevice(groupId)
    }

    /**
     * Data-free signal that the group changed, for other subscribers.
     */
    class MessageEvent {

    }

    companion object {
        /**
         * Bundle key under which groupId is saved and restored.
         */
        private const val GROUP_ID = "Id"
    }
}
