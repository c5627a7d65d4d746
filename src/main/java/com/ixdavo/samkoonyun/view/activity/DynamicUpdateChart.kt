/*
 * Shows a chart passed in through the intent full screen on a black background, and fills its
 * series with samples requested through UserPresenter page by page. onCreate maps each variable ID
 * in the comma-separated varIdList to its series index, then requests page 0. handleReturnData
 * adds each page's samples and repaints, then asks for the next page until an empty list arrives,
 * using currentPageCount as the shared page cursor.
 */
package com.ixdavo.samkoonyun.view.activity

import android.os.Bundle
import android.util.SparseIntArray
import android.view.WindowManager
import com.ixdavo.samkoonyun.presenter.UserPresenter
import com.ixdavo.samkoonyun.view.BaseActivity
import org.achartengine.GraphicalView
import org.achartengine.chart.AbstractChart
import org.achartengine.chart.TimeChart
import org.achartengine.model.TimeSeries
import org.json.JSONException
import org.json.JSONObject
import java.util.Date

class DynamicUpdateChart : BaseActivity() {
    private var mView: GraphicalView? = null
    private val userPresenter = UserPresenter()
    private var startDateTime: String?=null
    private var endDateTime: String?=null
    private var varIdList: String?=null
    private var sn: String?=null
    private var seriesCount = 0 // 数据曲线条数
    /**
     * A variable ID missing here reads as -1 in handleReturnData, so its samples are dropped.
     */
    private val seriesId = SparseIntArray() // 变量ID -> 曲线序号
    /**
     * Assigned only when the check in onCreate passes; otherwise seriesId stays empty and
     * handleReturnData never indexes this array.
     */
    private lateinit var series: Array<TimeSeries?>
    private var currentPageCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without extras, onCreate stops here: no content view is set and nothing is requested.
        val bundle = intent.extras ?: return
        val tempChart = bundle.getSerializable("chart") as TimeChart?
        mView = GraphicalView(this, bundle.getSerializable("chart") as AbstractChart?)
        startDateTime = bundle.getString("startDateTime")
        endDateTime = bundle.getString("endDateTime")
        varIdList = bundle.getString("varIdList", "")
        sn = bundle.getString("sn")
        seriesCount = bundle.getInt("count", 0)
        if(seriesCount>0&&tempChart!=null&&varIdList!=null){
            series = arrayOfNulls(seriesCount)
            val varIds=varIdList!!.split(",".toRegex()).toTypedArray()
            var i = 0
            // Bounded by both counts: with count 3 and varIdList "5,9", series 0 and 1 are filled
            // and mapped (5 to 0, 9 to 1), while series[2] stays null.
            while (i < seriesCount&&i<varIds.size) {
                series[i] = tempChart.dataset.getSeriesAt(i) as TimeSeries
                try {
                    // A non-numeric ID leaves its series in the array but unmapped, so that curve
                    // gets no points.
                    seriesId.append(varIds[i].toInt(), i)
                }catch (e:NumberFormatException){
                    e.printStackTrace()
                }
                i++
            }
        }
        setContentView(mView)
        userPresenter.attachView(this)
        //默认全屏显示
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        //设置了一个黑色背景
        window.setBackgroundDrawableResource(android.R.color.black)
        if(varIdList!=null&&sn!=null&&startDateTime!=null&&endDateTime!=null){
            userPresenter.getListVarValue(sn!!,varIdList!!,startDateTime!!,endDateTime!!,0)
        }

    }

    override fun handleReturnData(data: String) {
        try {
            val jsonObject = JSONObject(data)
            val jsonArray = jsonObject.getJSONObject("data").getJSONArray("list")
            val length = jsonArray.length()
            for (i in 0 until length) {
                val item = jsonArray.getJSONObject(i)
                val index = seriesId[item.optInt("varId"), -1]
                if (index >= 0 && index < seriesCount)
                    // sampleTime is in seconds and Date takes milliseconds, so 1700 becomes
                    // 1700000.
                    series[index]?.add(Date(item.optLong("sampleTime") * 1000), item.optDouble("value"))
            }
            if(mView!=null)
                mView!!.repaint()
            // An empty page ends the paging loop, after the repaint above has run.
            if (jsonArray.length()==0)return
            // 继续请求下一页数据，直到返回空列表
            if(sn!=null&&varIdList!=null&&startDateTime!=null&&endDateTime!=null)
                // Pre-increment makes the first follow-up request page 1, after the page 0 sent
                // from onCreate.
                userPresenter.getListVarValue(sn!!,varIdList!!,startDateTime!!,endDateTime!!,++currentPageCount)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        userPresenter.detachView()
        super.onDestroy()
    }

}
