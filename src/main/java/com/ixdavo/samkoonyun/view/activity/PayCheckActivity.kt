/*
 * Drives a WeChat Pay checkout. The intent extras give a serial, an item id, a name and a count,
 * and onCreate asks UserPresenter to prepare the payment. handleWeChatPay takes the JSON reply,
 * checks its MD5 signature, shows the price and the serial, and arms the OK button, which sends a
 * PayReq through the IWXAPI. The last accepted reply is kept in weChatData, so it can be saved and
 * replayed after the activity is recreated.
 */
package com.ixdavo.samkoonyun.view.activity

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.PersistableBundle
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.ixdavo.samkoonyun.R
import com.ixdavo.samkoonyun.databinding.ActivityPayCheckBinding
import com.ixdavo.samkoonyun.presenter.UserPresenter
import com.ixdavo.samkoonyun.utils.HttpTools
import com.ixdavo.samkoonyun.utils.Translate
import com.ixdavo.samkoonyun.view.BaseActivity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.Collections
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

class PayCheckActivity : BaseActivity() {
    /**
     * Raw reply last accepted by handleWeChatPay. It is cleared whenever a new quote is requested.
     */
    private var weChatData: String? = null
    private val userPresenter: UserPresenter = UserPresenter()
    private var binding: ActivityPayCheckBinding? = null
    private var handler: Handler? = null
    /**
     * Stays 1 unless the extras carry a positive ID, in which case it comes from COUNT (0 if that
     * extra is absent).
     */
    private var count = 1
    private var api: IWXAPI? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api =
            WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        binding = ActivityPayCheckBinding.inflate(
            layoutInflater
        )
        setContentView(binding!!.root)
        userPresenter.attachView(this)
        binding!!.titlebar.setBackgroundResource(R.drawable.shape_gradient)
        binding!!.titlebar.setListener { _: View?, action: Int, _: String? ->
            if (action == 1 || action == 2) finish()
        }
        // Messages with what == 1 carry translated text. A Handler on mainLooper applies it on the
        // UI thread, whatever thread the translation callback runs on.
        val callback = Handler.Callback { msg: Message ->
            if (msg.what == 1) binding!!.serviceType.text = msg.obj as String
            true
        }
        handler = Handler(mainLooper, callback)
        val b = intent.extras
        b?.apply {
            // This return leaves onCreate itself, so a missing SN also skips the saved-state
            // restore below.
            val sn = getString(SN) ?: return
            binding!!.txtSn.text = sn
            // getInt gives 0 for a missing ID, so the name, the count and the checkbox re-request
            // are set up only for a positive id.
            val id = getInt(ID)
            if (id > 0) {
                val name = getString(NAME)
                if (name != null)
                    Translate.chineseToLocale(name) { c: String? ->
                        val m = Message()
                        m.what = 1
                        m.obj = c
                        handler!!.sendMessage(m)
                    }
                count = getInt(COUNT)
                // Each click unhooks OK and drops the stored reply before requesting again, so OK
                // does nothing until a newly signed reply is accepted.
                binding!!.checkbox1.setOnClickListener {
                    binding!!.btnOk.setOnClickListener(null)
                    weChatData = null
                    userPresenter.prepareWeChatPay(id, sn, count)//开始计算调用接口
                    showProgress()
                }
            }
            binding!!.checkbox1.isChecked = true
            // Runs for every SN, even with id 0 and count still 1.
            userPresenter.prepareWeChatPay(id, sn, count)//开始计算调用接口
            showProgress()
        }
        if (savedInstanceState != null) {
            val wxData = savedInstanceState.getString(WECHAT)
            if (wxData != null) {
                binding!!.checkbox1.isChecked = true
                handleWeChatPay(wxData)
            }
        }
    }

    override fun onDestroy() {
        userPresenter.detachView()
        super.onDestroy()
    }

    /**
     * Any reply routed here is treated as a failed order: a toast, then the screen is left.
     */
    override fun handleReturnData(data: String) {
        ToastUtils.showLong(getString(R.string.orderError))
        hideProgress()
        onBackPressed()
    }

    /**
     * Expects a data object of string values (appid, partnerid, prepayid, noncestr, timestamp,
     * package, sign) and a desc of the form amount@serial. Price and serial are shown even when
     * the signature fails; only OK stays unarmed. A parse error, a non-string value or a desc
     * without '@' is caught and logged, and progress is hidden in every case.
     */
    fun handleWeChatPay(data: String) {
        try {
            val payInfo = JSONObject(data)
            val wx = payInfo.getJSONObject("data")
            val sign = isCredible(toHashMap(wx))
            if (sign) {
                weChatData = data
                binding!!.btnOk.setOnClickListener { view: View? ->
                    if (binding!!.checkbox1.isChecked) {
                        // Disabling first stops a second tap from sending the same PayReq again.
                        view!!.isEnabled = false
                        val req = PayReq()
                        req.appId = wx.getString("appid")
                        req.partnerId = wx.getString("partnerid")
                        req.prepayId = wx.getString("prepayid")
                        req.nonceStr = wx.getString("noncestr")
                        req.timeStamp = wx.getString("timestamp")
                        req.packageValue = wx.getString("package")
                        req.sign = wx.getString(SIGN)
                        api!!.sendReq(req)
                    }
                }
                binding!!.btnOk.isEnabled = true
            }
            val desc = payInfo.optString("desc")
            val ss = desc.split("@")
            // Integer division: a desc of 1999@A42 shows 19 and sets the serial to A42.
            binding!!.charge.text = this.getString(R.string.cny, ss[0].toInt() / 100)
            binding!!.txtSn.text = ss[1]
        } catch (e: Exception) {
            e.printStackTrace()
        }
        hideProgress()
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        // Saved only while the checkbox is ticked; it may be null while a re-request is pending.
        if (binding!!.checkbox1.isChecked) outState.putString(WECHAT, weChatData)
    }

    @Throws(JSONException::class)
    private fun toHashMap(json: JSONObject): Map<String, String> {
        val map = HashMap<String, String>()
        for (key in json.keys()) {
            // The cast throws for numbers or nested objects, and handleWeChatPay's catch absorbs
            // that.
            map[key] = json[key] as String
        }
        return map
    }

    private fun isCredible(params: Map<String, String>): Boolean {
        // An empty map or a missing sign field is rejected outright.
        if (params.isEmpty() || !params.containsKey(SIGN)) return false
        // Works on a copy, so the caller's map keeps its sign entry; the signature covers every
        // other field.
        val temp = HashMap(params)
        temp.remove(SIGN)
        // The comparison ignores case, and a null from sign never matches.
        return params[SIGN].equals(sign(temp), ignoreCase = true)
    }

    // Sorted key=value pairs joined by '&', followed by the key, hashed with MD5 in upper case
    private fun sign(params: Map<String, String>): String? {
        val keys: MutableList<String> = ArrayList(params.keys)
        // Natural String order is case-sensitive, so uppercase keys sort first; {b=2, a=1} gives
        // a=1&b=2.
        Collections.sort(keys)
        var f = true
        val sb = StringBuilder()
        for (key in keys) {
            if (f) f = false else sb.append("&")
            // A null value makes the result null, which isCredible counts as a mismatch.
            sb.append(key).append("=").append(params[key] ?: return null)
        }
        sb.append("&key=").append("YOUR_WECHAT_PAY_KEY")
        return md5Hex(sb.toString()).uppercase(Locale.ENGLISH)
    }

    private fun md5Hex(source: String): String {
        val md = MessageDigest.getInstance("MD5")
        val content = md.digest(source.toByteArray(StandardCharsets.UTF_8))
        return HttpTools.toHexString(content)
    }

    /**
     * handleWeChatPay and handleReturnData are the methods that hide this dialog.
     */
    private fun showProgress() {
        val msg = getString(R.string.calculatingPrice)
        showProgress(msg)
    }

    companion object {
        const val SN = "SN"
        const val ID = "ID"
        const val NAME = "NAME"
        const val COUNT = "COUNT"
        /**
         * Bundle key for the saved reply, and the JSON field holding the signature.
         */
        private const val WECHAT = "WeChat"
        private const val SIGN = "sign"
    }
}
