/*
 * Shows one device group's settings: rename, pin, delete and its device list. onCreate reads the
 * group id, name and pin flag from the Intent, wires the controls to UserPresenter calls and
 * requests the device list. Results come back through the handle methods, which refill devices and
 * post MessageEvent on EventBus. When GroupManageAddDeviceActivity posts its own event,
 * onMessageEvent clears the list and fetches it again.
 */
package com.ixdavo.samkoonyun.view.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.blankj.utilcode.util.ToastUtils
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

class GroupManageActivity : BaseActivity() {
    private lateinit var binding: GroupManageBinding
    private var groupId: Int = 0
    private var groupName: String? = null
    /**
     * Filled by handleDeviceListReturnData, which only appends, so every reload path clears it
     * first; the same list is handed to the delete adapter.
     */
    private val devices = ArrayList<GroupDeviceInfoBean>()
    private val userPresenter = UserPresenter()

    // 是否置顶
    private var isTop: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GroupManageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // With no extras the defaults stay: group id 0, a null name and an unpinned switch.
        with(intent.extras) {
            if (this != null) {
                groupId = getInt("GroupId")
                groupName = getString("GroupName")
                isTop = getBoolean("isTop")
            }
        }
        EventBus.getDefault().register(this)
        userPresenter.attachView(this)
        binding.apply {
            titlebar.setBackgroundResource(R.drawable.shape_gradient)
            // Action 1 or 2 closes the screen and 3 asks the presenter to delete the group; other
            // values are ignored.
            titlebar.setListener { _, action, _ ->
                when (action) {
                    1, 2 -> {
                        finish()
                    }

                    3 -> {
                        userPresenter.deleteGroup(groupId)
                    }
                }
            }
            // Set before the listener, so that showing the pin sends nothing.
            topGroupSwitch.isChecked = isTop
            topGroupSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                userPresenter.updateGroup(groupId, null, isChecked)
            }
            beManagedGroupName.setText(groupName)
            groupAddDevice.setOnClickListener {
                startActivity(
                    Intent(
                        this@GroupManageActivity,
                        GroupManageAddDeviceActivity::class.java
                    ).putExtra("GroupId", groupId)
                )
            }
            // An empty name reopens the keyboard, a name that checkString flags is cleared with a
            // toast, an unchanged name just goes back, and only a new name is sent to the server.
            btnOk.setOnClickListener {
                val str = beManagedGroupName.text.toString().trim()
                if (TextUtils.isEmpty(str)) {
                    input(beManagedGroupName)
                } else if (UserPresenter.checkString(str)) {
                    wrongInput(beManagedGroupName)
                } else {
                    if (groupName != str) {
                        userPresenter.updateGroup(groupId, name = str, null)
                    } else {
                        onBackPressed()
                    }
                }
            }
        }

        userPresenter.listGroupDevice(groupId)


    }

    private fun wrongInput(editText: EditText) {
        ToastUtils.showLong(R.string.specialChar)
        editText.setText("")
        input(editText)
    }

    /**
     * Focuses the field and asks the input method to show the keyboard for it, with no flags.
     */
    private fun input(editText: EditText) {
        editText.requestFocus()
        val inputManager = (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
        inputManager.showSoftInput(editText, 0)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        userPresenter.detachView()
        super.onDestroy()
    }

    /**
     * Tells other screens through MessageEvent that the group changed, then leaves only when
     * isBack is true.
     */
    fun handleUpdateGroupReturnData(isBack: Boolean) {
        EventBus.getDefault().post(MessageEvent())
        if (isBack) {
            onBackPressed()
        }
    }

    /**
     * An entry with status 3 gives an online bean, status 2 an offline one. On a JSONException the
     * beans already added stay in devices, but the count and adapter are not refreshed.
     */
    fun handleDeviceListReturnData(data: String) {
        try {
            val list = JSONObject(data).getJSONObject("data").getJSONArray("list")
            for (i in 0 until list.length()) {
                val obj = list.getJSONObject(i)
                val status = obj.optInt("status")
                val sn = obj.optString("sn")
                val name = obj.optString("name")
                // Status 1 or 3 marks a device online; any other value, including a missing
                // status read as 0, leaves it offline.
                val isOnline = status == 1 || status == 3
                devices.add(GroupDeviceInfoBean(sn, name, isOnline))
            }
            val size = devices.size
            // The size is passed twice, to pick the plural form and as the format argument, so 3
            // devices print 3 in the form for 3.
            binding.groupDeviceNum.text =
                resources.getQuantityString(R.plurals.deviceCount, size, size)
            binding.manageListView.adapter = GroupDeviceDeleteListAdapter(
                applicationContext,
                devices, userPresenter
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun handleDeleteGroupReturnData() {
        EventBus.getDefault().post(MessageEvent())
        finish()
    }

    /**
     * Fired when GroupManageAddDeviceActivity posts its event in updateGroupDeviceReturnData; the
     * list is cleared and reloaded.
     */
    @Subscribe
    fun onMessageEvent(event: GroupManageAddDeviceActivity.MessageEvent) {
        devices.clear()
        userPresenter.listGroupDevice(groupId)
    }

    /**
     * Ignores data, reloads the device list from scratch and notifies other screens through
     * MessageEvent.
     */
    override fun handleReturnData(data: String) {
        devices.clear()
        userPresenter.listGroupDevice(groupId)
        EventBus.getDefault().post(MessageEvent())
    }

    class MessageEvent
}
