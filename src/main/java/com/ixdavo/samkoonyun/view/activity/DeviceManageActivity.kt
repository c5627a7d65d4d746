/*
 * Edits one device, chosen by the "DeviceSN" extra. It loads the device's name and top switch
 * through getDeviceSetting, and on title bar action 3 it validates the typed name and sends it
 * with updateDevice. handleReturnData fills the form from the reply. handleUpdateDeviceReturnData
 * posts MessageEvent on EventBus and closes the screen.
 */
package com.ixdavo.samkoonyun.view.activity

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import com.blankj.utilcode.util.ToastUtils
import com.ixdavo.samkoonyun.R
import com.ixdavo.samkoonyun.databinding.DeviceManageBinding
import com.ixdavo.samkoonyun.presenter.UserPresenter
import com.ixdavo.samkoonyun.view.BaseActivity
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

/**
 * 设备管理界面
 */
class DeviceManageActivity : BaseActivity() {

    private val userPresenter = UserPresenter()
    /**
     * Assigned only when onCreate finds the serial.
     */
    private lateinit var sn: String
    private lateinit var binding: DeviceManageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeviceManageBinding.inflate(layoutInflater)
        setContentView(binding.root)




        val extras = intent.extras
        var sn = ""
        // Without extras or without DeviceSN, onCreate returns here. The layout is shown, but the
        // presenter is not attached and no request is sent.
        extras?.let {
            sn = it.getString("DeviceSN") ?: return

        } ?: return
        this.sn = sn

        userPresenter.attachView(this)
        binding.titlebar.setBackgroundResource(R.drawable.shape_gradient)
        binding.titlebar.setListener { v, action, extra ->
            if (action == 1 || action == 2) {
                finish()
            } else if (action == 3) {
                val deviceName = binding.beManagedGroupName.text.toString().trim()
                // Length is counted after trimming, so a 33-character name is rejected and focus
                // returns to the field.
                if (deviceName.length > 32) { //超过32个字符
                    ToastUtils.showLong(R.string.deviceNameLengthOver)
                    rewriteErrorName()
                    return@setListener
                }
                // When checkString reports true, the field is cleared and the keyboard reopened
                // for a new name.
                if (UserPresenter.checkString(deviceName)) {
                    ToastUtils.showLong(R.string.specialChar)
                    binding.beManagedGroupName.setText("")
                    rewriteErrorName()
                    return@setListener
                }
                // Reached only when both checks pass. The third argument is null, and the switch
                // state is sent last.
                userPresenter.updateDevice(sn, deviceName, null, binding.topGroupSwitch.isChecked)
            }
        }
        userPresenter.getDeviceSetting(sn)
    }

    /**
     * 重写设置设备名
     */
    private fun rewriteErrorName() {
        // The field takes focus first so the soft keyboard opens for it.
        binding.beManagedGroupName.requestFocus()
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(binding.beManagedGroupName, 0)
    }

    override fun onDestroy() {
        // Pairs with attachView in onCreate and runs before the activity is torn down.
        userPresenter.detachView()
        super.onDestroy()
    }

    override fun handleReturnData(data: String) {
        try {
            val info = JSONObject(data).getJSONObject("data").getJSONObject("info")
            binding.beManagedGroupName.setText(info.getString("name"))
            // Any positive sort turns the switch on. Zero or a negative value leaves it off.
            binding.topGroupSwitch.isChecked = info.getInt("sort") > 0
        } catch (e: JSONException) {
            // A parse error is only printed, and the form keeps its current values.
            e.printStackTrace()
        }
    }

    fun handleUpdateDeviceReturnData() {
        // The event is posted before finish. Subscribers receive a MessageEvent with no fields.
        EventBus.getDefault().post(MessageEvent())
        finish()
    }

    /**
     * Empty marker type: only its class identifies the event.
     */
    class MessageEvent
}
