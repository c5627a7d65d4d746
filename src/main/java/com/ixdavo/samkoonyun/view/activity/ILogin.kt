/*
 * Gives login screens a shared success path: save the session, restart at MainActivity and re-bind
 * the push account. loginSuccess stores the token, user id and nickname from the reply's data
 * object, closes every tracked activity, opens MainActivity, then unbinds the push account and,
 * only after that succeeds, binds the given account.
 */
package com.ixdavo.samkoonyun.view.activity

import android.content.Context
import android.content.Intent
import com.alibaba.sdk.android.push.CloudPushService
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.ixdavo.samkoonyun.utils.ActivityCollectorUtil
import com.ixdavo.samkoonyun.utils.AlarmMessageIntentService
import com.ixdavo.samkoonyun.utils.LogUtil
import com.ixdavo.samkoonyun.utils.SharePreferencesHelper
import org.json.JSONException
import org.json.JSONObject

interface ILogin {
    fun loginSuccess(obj: String, account: String, context: Context) {
        try {
            // Without a data object this throws, so nothing is saved and no navigation happens;
            // missing fields inside it are stored as empty strings.
            val data = JSONObject(obj).getJSONObject("data")
            SharePreferencesHelper.getSharePreferencesHelper().putValues(
                SharePreferencesHelper.Companion.ContentValue(
                    "token",
                    data.optString("token")
                ),
                SharePreferencesHelper.Companion.ContentValue("userId", data.optString("id")),
                SharePreferencesHelper.Companion.ContentValue(
                    "userNickName",
                    data.optString("nickname")
                )
            )
            ActivityCollectorUtil.finishAllActivity()
            context.startActivity(Intent(context, MainActivity::class.java))
            PushServiceFactory.getCloudPushService().apply {
                setPushIntentService(AlarmMessageIntentService::class.java)
                // Binding happens in the unbind callback so the two calls run in order; an unbind
                // failure is only logged and no bind is tried.
                unbindAccount(UnbindMyCommonCallback(this, account))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Implementers must handle failure; there is no default.
     */
    fun loginFail(msg: String)

    class UnbindMyCommonCallback(
        private val mPushService: CloudPushService,
        private val account: String
    ) :
        CommonCallback {
        override fun onSuccess(response: String) {
            mPushService.bindAccount(account, BindCommonCallback())
        }

        override fun onFailed(errorCode: String, errorMessage: String) {
            LogUtil.e("Push", "unbindAccount error: $errorCode $errorMessage")
        }

        class BindCommonCallback : CommonCallback {
            override fun onSuccess(response: String) {
                LogUtil.d("Push", "bind")
            }

            override fun onFailed(errorCode: String, errorMessage: String) {
                LogUtil.e("Push", "bindAccount error: $errorCode $errorMessage")
            }
        }
    }
}
