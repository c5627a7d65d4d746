/*
 * Lists purchasable options for the device whose serial arrives in the "SN" extra. onCreate
 * requests them with listCommodity, and handleReturnData turns the reply's data.Commodity array
 * into PayTypeBean items for PayTypeAdapter, which also receives the serial. A parse failure shows
 * a toast instead of a list.
 */
package com.ixdavo.samkoonyun.view.activity

import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.ixdavo.samkoonyun.R
import com.ixdavo.samkoonyun.adapter.PayTypeAdapter
import com.ixdavo.samkoonyun.adapter.bean.PayTypeBean
import com.ixdavo.samkoonyun.databinding.ActivityChoosePayTypeBinding
import com.ixdavo.samkoonyun.presenter.UserPresenter
import com.ixdavo.samkoonyun.view.BaseActivity
import org.json.JSONException
import org.json.JSONObject

/**
 * 选择付费方式界面
 */
class ChoosePayType : BaseActivity() {

    private val userPresenter = UserPresenter()
    private var sn: String? = null
    private lateinit var binding: ActivityChoosePayTypeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChoosePayTypeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        userPresenter.attachView(this)
        binding.titlebar.setBackgroundResource(R.drawable.shape_gradient)
        // Actions 1 and 2 close the screen. Any other action is ignored.
        binding.titlebar.setListener { _, action, _ ->
            if (action == 1 || action == 2) {
                finish()
            }
        }
        // The serial stays null when the extra is missing, and null is still passed to
        // listCommodity and the adapter.
        sn = intent.extras?.getString("SN")
        userPresenter.listCommodity(sn)
    }

    override fun handleReturnData(data: String) {
        try {
            // A missing key or a non-JSON reply throws JSONException. It is caught below, and the
            // list is left without an adapter.
            val commodity = JSONObject(data).getJSONObject("data").getJSONArray("Commodity")
            val payTypeBeans = ArrayList<PayTypeBean>()
            for (i in 0 until commodity.length()) {
                val temp = commodity.getJSONObject(i)
                val id = temp.getInt("id")
                val name = temp.getString("name")
                val detail = temp.getString("detail")
                // Integer division drops the remainder, so 1999 becomes 19.
                val price = temp.getInt("price") / 100
                val type = temp.getInt("type")
                payTypeBeans.add(PayTypeBean(id, name, detail, price, type))
            }
            binding.listPay.adapter = PayTypeAdapter(this, payTypeBeans, sn)
        } catch (e: JSONException) {
            e.printStackTrace()
            ToastUtils.showShort(getString(R.string.failGetPayType))
        }
    }
}
