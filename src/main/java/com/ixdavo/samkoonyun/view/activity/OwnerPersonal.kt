/*
 * Shows the owner's personal settings screen, where a switch turns the push-notification channel
 * on or off and other rows open account settings, password change, sign-out or logout. On create,
 * the switch is set from the push service's current channel status, and its listener sends
 * checking through a READ_PHONE_STATE check before turnOnPush, and unchecking straight to turning
 * the channel off. Push callbacks write their outcome back into the switch, so it follows what the
 * service reports rather than only the user's tap.
 */
package com.ixdavo.samkoonyun.view.activity

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.ixdavo.samkoonyun.BaseApplication
import com.ixdavo.samkoonyun.R
import com.ixdavo.samkoonyun.databinding.OwnerPersonalBinding
import com.ixdavo.samkoonyun.utils.ActivityCollectorUtil
import com.ixdavo.samkoonyun.utils.LogUtil
import com.ixdavo.samkoonyun.utils.SharePreferencesHelper
import com.ixdavo.samkoonyun.view.BaseActivity
import com.ixdavo.samkoonyun.view.dialog.DialogUtils

class OwnerPersonal : BaseActivity() {
    private lateinit var binding: OwnerPersonalBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OwnerPersonalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.OwnerPersonalTitlebar.setBackgroundResource(R.drawable.shape_gradient)
        binding.OwnerPersonalTitlebar.setListener { _, action, _ ->
            // left button or left text: go back
            if (action == 1 || action == 2) {
                finish()
            }
        }
        // Only a response of "on" checks the switch; "off" and any other response leave it
        // unchecked. On failure the switch keeps its inflated state and the error is only logged.
        PushServiceFactory.getCloudPushService().checkPushChannelStatus(object : CommonCallback {
            override fun onSuccess(response: String) {
                if (response == "on") {
                    binding.switchNotification.isChecked = true
                } else if(response == "off"){
                    binding.switchNotification.isChecked = false
                }else{
                    binding.switchNotification.isChecked = false
                }
            }

            override fun onFailed(errorCode: String, errorMessage: String) {
                LogUtil.e(TAG, "checkPushChannelStatus error, errorCode: $errorCode, errorMessage: $errorMessage")
            }
        })
        // Registered in onCreate because the Activity Result API requires registration before the
        // activity is started. A grant turns push on; a denial does nothing, so the switch stays
        // unchecked.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (it) turnOnPush()
        }
        binding.switchNotification.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Runtime permissions only exist from Android 6.0 (API 23), so older devices turn
                // push on without asking.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // check permission, android 6.0
                    val context = this
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                        != PackageManager.PERMISSION_GRANTED) {
                        // Unchecking inside this listener does not re-enter it, so push is
                        // turned off here.
                        binding.switchNotification.isChecked = false // turn off
                        // With the permission missing, the channel is turned off too, so the
                        // service matches the unchecked switch.
                        PushServiceFactory.getCloudPushService().turnOffPushChannel(LoginActivity.ClosePushCallback())
                        // True when the user denied the permission before without blocking further
                        // prompts, so the system prompt is shown again. Otherwise the dialog below
                        // points the user to the app's settings page.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
                            // request the permission again
                            permissionLauncher.launch(Manifest.permission.READ_PHONE_STATE)
                            return@setOnCheckedChangeListener
                        }
                        // Neither button turns push on; after granting the permission in settings
                        // the user must check the switch again.
                        AlertDialog.Builder(context)
                            .setMessage(R.string.pushPermission)
                            // open settings permission page
                            .setPositiveButton(android.R.string.ok) { _, _ ->
                                startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.fromParts("package",BaseApplication.context.packageName,null)))
                            }.setNegativeButton(android.R.string.cancel) { _, _ ->
                                binding.switchNotification.isChecked = false
                            }.show()
                        return@setOnCheckedChangeListener
                    }else{
                        turnOnPush()
                    }
                }else{
                    turnOnPush()
                }
            } else {
                // On success the switch stays unchecked; on failure it is re-checked so it does
                // not show the channel as off when the service refused.
                PushServiceFactory.getCloudPushService().turnOffPushChannel(object :
                    CommonCallback {
                    override fun onSuccess(response: String) {
                        binding.switchNotification.isChecked = false
                    }

                    override fun onFailed(errorCode: String, errorMessage: String) {
                        binding.switchNotification.isChecked = true
                        LogUtil.e(
                            TAG,
                            "turnOffPushChannel error, errorCode: $errorCode, errorMessage: $errorMessage"
                        )
                    }
                })

            }
        }
        binding.accountSettings.setOnClickListener {
            startActivity(Intent(this, OwnerAccountSetting::class.java))
        }
        binding.modifyPassword.setOnClickListener {
            startActivity(Intent(this,ForgetPasswordActivity::class.java))
        }
        // The login screen is opened last, after the collected activities are finished, the saved
        // password is cleared and the push account unbind is started.
        binding.quitYun.setOnClickListener{
            ActivityCollectorUtil.finishAllActivity()
            SharePreferencesHelper.getSharePreferencesHelper().putValues(
                SharePreferencesHelper.Companion.ContentValue("password", "")
            )
            // 解绑账号
            PushServiceFactory.getCloudPushService().unbindAccount(MyCommonCallback())
            startActivity(Intent(this, LoginActivity::class.java))
        }

        binding.logout.setOnClickListener {
            DialogUtils.ob.showDialog(this, getString(R.string.logoutHint), 2)
        }
    }

    /**
     * Reached from the permission launcher or the switch listener once the permission check passes
     * or is not needed. A failed turn-on unchecks the switch, undoing the user's tap.
     */
    private fun turnOnPush() {
        PushServiceFactory.getCloudPushService().turnOnPushChannel(object : CommonCallback {
            override fun onSuccess(response: String) {
                binding.switchNotification.isChecked = true
            }

            override fun onFailed(errorCode: String, errorMessage: String) {
                binding.switchNotification.isChecked = false
                LogUtil.e(
                    TAG,
                    "turnOnPushChannel error, errorCode: $errorCode, errorMessage: $errorMessage"
                )
            }
        })
    }

    override fun handleReturnData(data: String) {
    }

    companion object {
        private const val TAG = "OwnerPersonal"
    }

    /**
     * Must be assigned before the switch listener is set, as reading a lateinit field before
     * assignment throws.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<String>

    /**
     * Used when unbinding the account on sign-out; success is ignored and failures are logged
     * under the "Push" tag.
     */
    private class MyCommonCallback : CommonCallback {
        override fun onSuccess(response: String) {
        }
        override fun onFailed(errorCode: String, errorMsg: String) {
            LogUtil.e("Push", "unbindAccount error: $errorCode $errorMsg")
        }
    }
}
