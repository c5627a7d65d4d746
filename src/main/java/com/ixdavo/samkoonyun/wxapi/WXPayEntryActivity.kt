/*
 * Receives WeChat SDK callbacks through IWXAPIEventHandler. The lazy api is first touched in
 * onCreate, which creates it and handles the launch intent. onNewIntent reuses it for later
 * intents. For pay responses, success opens PaySuccessActivity, cancel shows a toast and opens
 * MainActivity, and any other code shows a dialog that opens MainActivity when dismissed. Requests
 * and responses that are not pay responses are ignored.
 */
package com.ixdavo.samkoonyun.wxapi

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.ixdavo.samkoonyun.R
import com.ixdavo.samkoonyun.view.BaseActivity
import com.ixdavo.samkoonyun.view.activity.MainActivity
import com.ixdavo.samkoonyun.view.activity.PaySuccessActivity
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXPayEntryActivity : BaseActivity(), IWXAPIEventHandler {

    /**
     * Handling the intent inside also ties it to first access. If onCreate did not touch api, the
     * launch intent would never be handled.
     */
    private val api: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(this, WeChatPayConstants.APP_ID).also {
            it.handleIntent(intent, this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_w_x_pay_entry)

        // Creates the API and lets it handle the launch intent
        api
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Updates getIntent so later code sees the latest intent.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    override fun onReq(req: BaseReq) {

    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    override fun onResp(resp: BaseResp) {
        // Responses of any other type are dropped with no action.
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    // 支付成功
                    startActivity(Intent(this, PaySuccessActivity::class.java))
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    // 支付取消
                    ToastUtils.showLong(this.getString(R.string.payCancel))
                    backToMain()
                }
                else -> {
                    // 支付错误
                    AlertDialog.Builder(this).setMessage(this.getString(R.string.payFail))
                        .setOnDismissListener {
                            backToMain()
                        }.show()
                }
            }
        }
    }

    override fun handleReturnData(data: String) {
    }

    /**
     * Used by both the cancel path and the error path.
     */
    private fun backToMain(){
        startActivity(Intent(this, MainActivity::class.java))
    }
}
