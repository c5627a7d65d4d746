/*
 * Shows transaction records in a pull-to-refresh list, loaded a page at a time. Pulling down
 * clears the list, resets page and end, and requests page 1; pulling up requests the next page
 * unless end is set. handleReturnData appends the records, sets end on a short page, and rebuilds
 * the adapter over everything accumulated so far. The initial load requests page 1 directly from
 * onCreate.
 */
package com.ixdavo.samkoonyun.view.activity

import android.os.Bundle
import android.text.format.DateUtils
import android.widget.ListView

import com.handmark.pulltorefresh.library.BaseAdapterViewPullToRefresh
import com.ixdavo.samkoonyun.BaseApplication
import com.ixdavo.samkoonyun.R
import com.ixdavo.samkoonyun.adapter.TransactionAdapter
import com.ixdavo.samkoonyun.adapter.bean.TransactionBean
import com.ixdavo.samkoonyun.databinding.ActivityTransactionRecordBinding
import com.ixdavo.samkoonyun.presenter.UserPresenter
import com.ixdavo.samkoonyun.view.BaseActivity

import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

/**
 * 充值记录
 */

class TransactionRecord : BaseActivity() {
    private lateinit var binding: ActivityTransactionRecordBinding
    private var userPresenter: UserPresenter? = UserPresenter()
    private val list: ArrayList<TransactionBean> = arrayListOf()
    /**
     * Set once a page shorter than TRANSACTION_LIST_PAGE_SIZE arrives. While it is true, pull-up
     * only closes the refresh indicator.
     */
    private var end: Boolean = false
    private var page: Int = 1
    /**
     * Set true when a pull-up request starts and back to false once a response is parsed.
     */
    private var isPullUpToRefresh: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTransactionRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        userPresenter!!.attachView(this)
        binding.titlebar.setBackgroundResource(R.drawable.shape_gradient)
        binding.titlebar.setListener { _, action, _ ->
            // 返回按钮
            if (action == 1 || action == 2) {
                finish()
            }
        }
        binding.listTransaction.setOnRefreshListener(object : BaseAdapterViewPullToRefresh.OnRefreshListener2<ListView?> {
            override fun onPullDownToRefresh(refreshView: BaseAdapterViewPullToRefresh<ListView?>) {
                // The last-updated label shows the current date and time, abbreviated.
                val label =  DateUtils.formatDateTime(BaseApplication.context,System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_ALL)
                refreshView.loadingLayoutProxy.setLastUpdatedLabel(label)
                // The list is cleared before the request, so the response replaces old rows
                // instead of adding to them.
                list.clear()
                page = 1
                end = false
                userPresenter!!.listTransactionRecord(1)
            }

            override fun onPullUpToRefresh() {
                if (end) {
                    binding.listTransaction.onRefreshComplete()
                } else {
                    isPullUpToRefresh = true
                        // Pre-increment, so the first pull-up after the initial load asks for page
                        // 2.
                        userPresenter!!.listTransactionRecord(++page)
                }
            }
        })
        userPresenter!!.listTransactionRecord(1)
    }

    override fun handleReturnData(data: String) {
        try {
            val jsonObject = JSONObject(data)
            val jdata = jsonObject.getJSONObject("data")
            val jarray = jdata.getJSONArray("list")
            val length = jarray.length()
            // A page that is exactly full leaves end false, so one more pull-up is allowed and may
            // return an empty page.
            if (length < UserPresenter.TRANSACTION_LIST_PAGE_SIZE) {
                end = true
            }
            for (i in 0 until length) {
                // Each record is parsed in its own try, so a malformed entry is skipped and the
                // rest of the page is kept.
                try {
                    val jobj = jarray.getJSONObject(i)
                    val id = jobj.getLong("id")
                    val time = jobj.getString("time")
                    val type = jobj.getString("type")
                    val status = jobj.getInt("status")
                    val price = jobj.getInt("price")
                    list.add(TransactionBean(id, time, type, status, price))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // A new adapter is built on every response, over the whole accumulated list.
            binding.listTransaction.adapter =
                TransactionAdapter(this, list)
            isPullUpToRefresh = false
            binding.listTransaction.onRefreshComplete()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
