/*
 * Shows the user's login history as a paged list with pull-down reload and pull-up load-more.
 * onCreate asks UserPresenter for page 1, and each response reaches handleReturnData, which parses
 * the records, appends them to list and rebinds the adapter. The refresh listener and the response
 * handler share list, page and end. Pull-down clears the list and resets page and end before
 * requesting again, while pull-up asks for the next page only while end is false.
 */
package com.ixdavo.samkoonyun.view.activity

import android.os.Bundle
import android.text.format.DateUtils
import android.widget.ListView
import com.handmark.pulltorefresh.library.BaseAdapterViewPullToRefresh
import com.ixdavo.samkoonyun.BaseApplication
import com.ixdavo.samkoonyun.R
import com.ixdavo.samkoonyun.adapter.LoginRecordAdapter
import com.ixdavo.samkoonyun.adapter.bean.LoginRecordBean
import com.ixdavo.samkoonyun.databinding.ActivityLoginRecordBinding
import com.ixdavo.samkoonyun.presenter.UserPresenter
import com.ixdavo.samkoonyun.view.BaseActivity
import org.json.JSONException
import org.json.JSONObject

class UserLoginRecord : BaseActivity() {
    private lateinit var binding: ActivityLoginRecordBinding
    private val userPresenter = UserPresenter()
    /**
     * Holds records from every loaded page; only a pull-down refresh clears it.
     */
    private val list = ArrayList<LoginRecordBean>()
    private var page = 1
    /**
     * Becomes true once a page comes back short, and stays true until a pull-down resets it.
     */
    private var end = false
    private var isPullUpToRefresh = false

    /**
     * Expects a body shaped like {"data":{"list":[...]}}. A bad record is skipped and the rest of
     * the page is still added, but a bad envelope skips the whole update, including
     * onRefreshComplete.
     */
    override fun handleReturnData(data: String) {
        try {
            val jsonObject = JSONObject(data)
            val obj = jsonObject.getJSONObject("data")
            val jsonArray = obj.getJSONArray("list")
            val size = jsonArray.length()
            // A short page means there is nothing more to load
            if (size < UserPresenter.TRANSACTION_LIST_PAGE_SIZE) {
                end = true
            }
            for (i in 0 until size) {
                try {
                    val recordJson = jsonArray.getJSONObject(i)
                    // deviceName is optional and defaults to an empty name; a record missing
                    // createTime, ip or type throws and is dropped.
                    var name = ""
                    if (recordJson.has("deviceName")) {
                        name = recordJson.getString("deviceName")
                    }
                    val time = recordJson.getString("createTime")
                    val ip = recordJson.getString("ip")
                    val loginTypeStr = recordJson.getString("type")
                    val loginType = parseLoginType(loginTypeStr)
                    list.add(LoginRecordBean(time, ip, loginType, name))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // A fresh adapter is built over the whole accumulated list each time, so earlier pages
            // stay visible after a load-more.
            binding.listLogin.adapter = LoginRecordAdapter(this, list)
            isPullUpToRefresh = false
            binding.listLogin.onRefreshComplete()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Any code other than "2" or "3", for example "4", is shown as "APP", the same as "1".
     */
    private fun parseLoginType(loginTypeStr: String): String {
        return when (loginTypeStr) {
            "1" -> "APP"
            "2" -> "PC"
            "3" -> "WEB"
            else -> "APP"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        userPresenter.attachView(this)
        binding.titlebar.setBackgroundResource(R.drawable.shape_gradient);
        binding.titlebar.setListener { _, action, _ ->
            when (action) {
                // Title bar actions 1 and 2 both close the screen.
                1, 2 -> finish()
            }
        }

        binding.listLogin.setOnRefreshListener(object :
            BaseAdapterViewPullToRefresh.OnRefreshListener2<ListView> {
            override fun onPullDownToRefresh(refreshView: BaseAdapterViewPullToRefresh<ListView>) {
                val label =
                    DateUtils.formatDateTime(BaseApplication.context, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_ALL)
                refreshView.loadingLayoutProxy.setLastUpdatedLabel(label)
                // Resetting all three before the request makes a reload start again from page 1,
                // even after the end was reached.
                list.clear()
                page = 1
                end = false
                userPresenter.listLoginRecord(page)
            }
            override fun onPullUpToRefresh() {
                // No request is made at the end; this only stops the pull-up spinner.
                if (end) {
                    binding.listLogin.onRefreshComplete()
                } else {
                    isPullUpToRefresh = true
                    // The pre-increment means that after page 1 the request asks for page 2, and
                    // page keeps that value.
                    userPresenter.listLoginRecord(++page)
                }
            }
        })

        // Initial load, before any pull gesture.
        userPresenter.listLoginRecord(page)
    }
}
