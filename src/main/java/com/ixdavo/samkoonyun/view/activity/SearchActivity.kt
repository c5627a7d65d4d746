/*
 * Lists the user's devices and filters them by the text typed into the title bar's search box.
 * Each resume runs a fixed chain: updateList asks for the alarm summary, the summary handler fills
 * deviceAlarmInfoMap and calls relist, and relist resets paging and requests devices.
 * handleReturnData then appends each page to devices and requests the next page while pages come
 * back full. Typing rebuilds a separate filtered adapter, and the full-list adapter is reattached
 * when more data arrives.
 */
package com.ixdavo.samkoonyun.view.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.ixdavo.samkoonyun.R
import com.ixdavo.samkoonyun.adapter.DeviceListAdapter
import com.ixdavo.samkoonyun.adapter.bean.DeviceInfoBean
import com.ixdavo.samkoonyun.databinding.ActivitySearchBinding
import com.ixdavo.samkoonyun.presenter.UserPresenter
import com.ixdavo.samkoonyun.view.BaseActivity
import com.ixdavo.samkoonyun.view.IAlarmCount
import com.ixdavo.samkoonyun.view.fragment.MainFragment

import java.util.ArrayList
import java.util.HashMap
import java.util.regex.Pattern

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 搜索设备
 */
class SearchActivity : BaseActivity() , IAlarmCount {
    private lateinit var binding : ActivitySearchBinding
    private var adapter: DeviceListAdapter? = null
    private val devices: ArrayList<DeviceInfoBean> = ArrayList()
    private var userPresenter: UserPresenter? =  UserPresenter()
    /**
     * Alarm counts keyed by device sn. It is rebuilt from each summary before relist runs, so
     * parsed devices read counts from the newest summary.
     */
    private var deviceAlarmInfoMap = HashMap<String, Int?>()
    /**
     * Page number of the last device-list request. relist resets it to 1, and each full page
     * raises it by one.
     */
    private var page: Int = 1
    /**搜索框中输入的值 */
    private var text = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.listView.isTextFilterEnabled = true
        userPresenter?.attachView(this)
        binding.titlebar.setBackgroundResource(R.drawable.shape_gradient)
        binding.titlebar.setListener { _, action, _ ->
            // 左侧按钮或文字
            if (action == 1 || action == 2) {
                finish()
            }
        }
        binding.titlebar.centerSearchEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                text = s.toString()
                updateSearch()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        })
    }
    /**
     * Matches the search text as a literal substring of sn followed by nickname, so an empty text
     * matches every device. For example, sn "A1" with nickname "Pump" gives "A1Pump", which the
     * text "1P" matches across the join.
     */
    private fun updateSearch() {
        binding.titlebar.centerSearchRightImageView?.let {
            // Right icon type 0 swaps the image, with resource 0 clearing it; any other type
            // toggles visibility.
            if (binding.titlebar.centerSearchRightType == 0) {
                it.setImageResource(if (text.isEmpty()) 0 else  R.drawable.comm_titlebar_delete_normal)
            } else {
                it.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
            }
        }
        // A fresh adapter replaces the shared one here, so handleReturnData later sees a different
        // adapter and reattaches the full list instead of only notifying.
        binding.listView.adapter = null
        val list: ArrayList<DeviceInfoBean> = arrayListOf()
        for (device in devices) {
            val matcher = Pattern.compile(Pattern.quote(text)).matcher(device.deviceSn + device.nickName)
            if (matcher.find()) {
                list.add(device)
            }
        }
        binding.listView.adapter =
            DeviceListAdapter(this, list, false)
    }
    override fun onResume() {
        super.onResume()
        updateList()
    }
    override fun onDestroy() {
        userPresenter?.detachView()
        super.onDestroy()
    }
    override fun handleReturnData(data: String) {
        var deviceList: JSONArray? = null
        try {
            val jsonObject = JSONObject(data)
            val objData = jsonObject.getJSONObject("data")
            deviceList = objData.getJSONArray("list")
            val index = deviceList.length()
            try {
                for (i in 0 until index) {
                    val temp = deviceList.getJSONObject(i)
                    var status = temp.getInt("status")
                    // Status 1 or 3 counts as online. netStatus is read only for online devices
                    // and is 0 otherwise.
                    val isOnline = status == 1 || status == 3 //是否在线
                    val deviceSn = temp.optString("sn")
                    val isTop = temp.optInt("sort") > 0
                    val activeTime = temp.optLong("activeTime")
                    val bindStatus = temp.optInt("bindStatus")
                    val deviceNickname = temp.optString("name")
                    // Devices missing from the alarm summary get a count of 0.
                    var alarmCount = deviceAlarmInfoMap[deviceSn]
                    if (alarmCount == null) {
                        alarmCount = 0
                    }
                    val netStatus =
                        if (isOnline) {
                            MainFragment.getNetStatus(
                                temp.getInt("netStatus")
                            )
                        } else 0

                    val groupId = temp.getInt("groupId")
                    val version = temp.optString("firmwareVersion")
                    // The device counts as paid for status 0 or 1, independent of the online flag above.
                    val isPaid = status == 0 || status == 1
                    val device = DeviceInfoBean(
                        false , isTop,
                        deviceSn, activeTime,bindStatus, isOnline,  //是否在线
                        deviceNickname, alarmCount,
                            netStatus,  groupId, version, isPaid
                        )
                    // devices keeps growing across pages until relist clears it.
                    devices.add(device)
                }
                // The first response creates the adapter. Later responses reattach it if a search
                // replaced it, or otherwise just refresh it.
                if (adapter == null) {
                    adapter = DeviceListAdapter(
                        this,
                        devices,
                        false
                    )
                    binding.listView.adapter = adapter
                } else if (binding.listView.adapter !== adapter) {
                    binding.listView.adapter = adapter
                } else {
                    adapter!!.notifyDataSetChanged()
                }
                // Reapplies a non-empty filter so that newly loaded devices appear in the search
                // results.
                if (text.isNotEmpty()){
                    updateSearch()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // A page exactly DEVICE_LIST_PAGE_SIZE long triggers a request for the next page; a
        // shorter page ends the chain.
        if (deviceList != null && deviceList.length() == UserPresenter.DEVICE_LIST_PAGE_SIZE) {
            page++
            userPresenter!!.listDevice(page)
        }
    }

    override fun handleAlarmSummaryReturnData(data: String) {
        // The map is cleared first, so devices absent from the new summary fall back to 0.
        deviceAlarmInfoMap.clear()
        try {
            val jsonObject = JSONObject(data)
            val jdata = jsonObject.optJSONObject("data")
            if (jdata != null) {
                val sns = jdata.keys()
                while (sns.hasNext()) {
                    val sn = sns.next()
                    // optInt yields 0 for values that are not numbers.
                    val i = jdata.optInt(sn)
                    deviceAlarmInfoMap[sn] = i
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // relist runs even when parsing fails, so the device list still refreshes.
        relist()
    }
    override fun relist() {
        page = 1
        devices.clear()
        // Called with no page argument, matching page being reset to 1.
        userPresenter!!.listDevice()
    }
    /**
     * 更新列表
     */
    fun updateList() {
        // Starts the refresh chain; the device list is requested only after the alarm summary
        // handler runs.
        userPresenter!!.getAlarmSummary()
    }
}
