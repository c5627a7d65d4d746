/*
 * Shows a device's recorded variable history as a paged table, and can pass a chosen set of
 * variables to a chart screen. On creation the activity asks the presenter for the device config.
 * handleReturnData downloads and unpacks a config archive when its version differs from the one
 * stored on disk, then reads the variable list from the bundled SQLite file into dataList. Picking
 * variables, picking a time range, pulling the list or swiping it sideways each rebuild a
 * comma-separated id list for a window of at most three checked variables, starting at
 * currentStartColumns, and request one page of values. handleListVarValueReturnData turns the
 * returned JSON into one row per sample time under a header row, filling gaps in a row from the
 * latest known value of each column.
 */
package com.ixdavo.samkoonyun.view.activity

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Environment
import android.text.format.DateUtils
import android.widget.ListView
import com.blankj.utilcode.util.ToastUtils
import com.handmark.pulltorefresh.library.BaseAdapterViewPullToRefresh
import com.handmark.pulltorefresh.library.PullToRefreshListView
import com.ixdavo.samkoonyun.BaseApplication
import com.ixdavo.samkoonyun.R
import com.ixdavo.samkoonyun.adapter.HistoryDataAdapter
import com.ixdavo.samkoonyun.adapter.bean.HistoryDataBean
import com.ixdavo.samkoonyun.adapter.bean.HistoryDataTypeBean
import com.ixdavo.samkoonyun.databinding.DeviceOperateHistoryDataBinding
import com.ixdavo.samkoonyun.presenter.UserPresenter
import com.ixdavo.samkoonyun.utils.DownloadUtil
import com.ixdavo.samkoonyun.utils.LogUtil
import com.ixdavo.samkoonyun.utils.Tools
import com.ixdavo.samkoonyun.utils.UnZipFile
import com.ixdavo.samkoonyun.view.BaseActivity
import com.ixdavo.samkoonyun.view.picker.CustomDatePicker
import com.ixdavo.samkoonyun.view.window.AddPopWin
import org.achartengine.chart.PointStyle
import org.achartengine.chart.TimeChart
import org.achartengine.model.TimeSeries
import org.achartengine.model.XYMultipleSeriesDataset
import org.achartengine.renderer.XYMultipleSeriesRenderer
import org.achartengine.renderer.XYSeriesRenderer
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 设备历史数据
 */
class OperateDeviceHistoryData : BaseActivity() {
    companion object {
        private const val TAG = "OperateDeviceHistoryData"
        /**
         * Series colours for the chart, applied in order. The chart action stops collecting names
         * at eight, which matches the eight entries here.
         */
        private val COLORS =
            intArrayOf(
                Color.GREEN,
                Color.RED,
                Color.BLUE,
                Color.YELLOW,
                Color.CYAN,
                Color.GRAY,
                Color.MAGENTA,
                Color.WHITE
            )
    }

    /**
     * Inflated in onCreate before any view is touched. Every view access in this activity goes
     * through it.
     */
    private lateinit var binding: DeviceOperateHistoryDataBinding
    /**
     * Device serial from the DeviceSN extra. When it is null, no config or history request is ever
     * sent, because each one sits inside sn?.let.
     */
    var sn: String? = null
    /**
     * Rows shown by the list. Row 0 is the header with the column names, and later rows hold one
     * sample time each. The adapter wraps this same list, so it is changed in place and the
     * adapter notified rather than replaced.
     */
    private val dataInfo = ArrayList<HistoryDataBean>()
    private val userPresenter = UserPresenter()

    /**
     * Created by the first history response. Until then the null-safe notifyDataSetChanged calls
     * do nothing.
     */
    private var adapter: HistoryDataAdapter? = null

    /**
     * Text for the header row's time cell, read from resources in onCreate.
     */
    private lateinit var date: String
    /**
     * While true, the next history response appends rows instead of rebuilding the table. The
     * response handler clears it again.
     */
    private var isPullUpToRefresh: Boolean = false // 是否是底部刷新数据
    /**
     * Page index passed to getListVarValue. Every action except a pull-up resets it to 0.
     */
    private var currentPageCount: Int = 0 // 当前页数
    private lateinit var customDatePicker: CustomDatePicker // 设置日期

    /**
     * Every variable read from the config database, each with a checked flag. The checked subset,
     * in list order, decides which columns appear and in what order.
     */
    var dataList = ArrayList<HistoryDataTypeBean>() // 存入数据

    /**
     * Position, counted among checked variables only, of the first variable shown. Swipes move it
     * by one. Example: with A, B, C, D and E checked, a value of 1 shows B, C and D.
     */
    private var currentStartColumns: Int = 0 // 当前起始列数
    /**
     * After each window pass this holds the number of checked variables, since every checked entry
     * increments it. Swipes compare it with 3 to decide whether there is anything to scroll.
     */
    private var getDataCount: Int = 0 // 总共要获取的数据数


    /**
     * Wires all listeners first, then requests the config and sets up the dates. The listeners
     * only produce requests once dataList holds checked entries.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeviceOperateHistoryDataBinding.inflate(layoutInflater)
        setContentView(binding.root)
        date = getString(R.string.time)

        sn = this.intent.extras?.getString("DeviceSN")

        // Attached before any request so that presenter results can reach this activity. onDestroy
        // detaches it.
        userPresenter.attachView(this)
        binding.titlebar.setBackgroundResource(R.drawable.shape_gradient)
        // Title bar actions: 1 and 2 close the screen, and 3 opens a chart for the checked
        // variables.
        binding.titlebar.setListener { v, action, extra ->
            when (action) {
                1 -> finish()
                2 -> finish()
                3 -> {

                    val nameList = ArrayList<String>()
                    var varIdList: String? = null
                    // Collects ids and names of checked variables in list order into a
                    // comma-separated string. For example, checking A and C gives "idA,idC".
                    for ((i, item) in dataList.withIndex()) {
                        if (item.isChecked) {
                            if (varIdList == null) {
                                varIdList = item.varId
                            } else {
                                varIdList = "$varIdList,${item.varId}"
                            }
                            nameList.add(item.name)
                            // Stops right after the eighth name is added and shows the overload
                            // toast at that point, so the chart gets at most eight series.
                            if (nameList.size >= 8) {
                                ToastUtils.showLong(R.string.chartOverload)
                                break
                            }
                        }
                    }
                    // Nothing checked means no chart is opened.
                    if (nameList.isEmpty()) {
                        return@setListener
                    }
                    // Renderer sized for one series per name. The settings below fix text sizes,
                    // margins, axis colours, grid and label counts.
                    val mRenderer = XYMultipleSeriesRenderer(nameList.size)
                    mRenderer.axisTitleTextSize = 20f
                    mRenderer.labelsTextSize = 20f
                    mRenderer.legendTextSize = 20f
                    mRenderer.pointSize = 10f
                    mRenderer.isZoomButtonsVisible = true
                    mRenderer.margins = intArrayOf(30, 70, 15, 50)
                    mRenderer.axesColor = Color.GRAY
                    mRenderer.labelsColor = Color.LTGRAY
                    mRenderer.setYLabelsAlign(Paint.Align.RIGHT)
                    mRenderer.xLabels = 10
                    mRenderer.yLabels = 20
                    mRenderer.setShowGrid(true)
                    mRenderer.setXRoundedLabels(false)
                    val dataset = XYMultipleSeriesDataset()
                    for (i in nameList.indices) {
                        val r = XYSeriesRenderer()
                        // With at most eight names every index falls inside COLORS. The white
                        // fallback would only apply to a longer list.
                        val index: Int = if (i < COLORS.size) i else -1
                        r.color = if (index == -1) Color.WHITE else COLORS[index]
                        r.pointStyle = PointStyle.POINT
                        mRenderer.addSeriesRenderer(r)
                        // Each series starts empty and is titled with the variable name. No points
                        // are added here.
                        dataset.addSeries(TimeSeries(nameList[i]))
                    }
                    val chart = TimeChart(dataset, mRenderer)
                    // X-axis labels show hours and minutes only.
                    chart.setDateFormat("HH:mm")

                    // Sends the empty chart, the start and end strings currently shown, the
                    // checked id list and the series count to DynamicUpdateChart.
                    val intent = Intent(this, DynamicUpdateChart::class.java)
                        .putExtra("chart", chart)
                        .putExtra("startDateTime", binding.startDate.getText().toString())
                        .putExtra("endDateTime", binding.endDate.getText().toString())
                        .putExtra("varIdList", varIdList ?: "")
                        .putExtra("sn", sn)
                        .putExtra("count", nameList.size)
                    startActivity(intent)
                }
            }
        }

        // 第一步注册监听器
        binding.lvMainList.setOnRefreshListener(object :
            BaseAdapterViewPullToRefresh.OnRefreshListener2<ListView> {

            // 下拉刷新
            override fun onPullDownToRefresh(refreshView: BaseAdapterViewPullToRefresh<ListView>) {

                // Stamps the pull header with the current date and time in the abbreviated system
                // format.
                val label = DateUtils.formatDateTime(
                    BaseApplication.context, System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_ALL
                )
                // 刷新当前刷新的时间
                refreshView.loadingLayoutProxy.setLastUpdatedLabel(label)
                // A pull-down always reloads from page 0 and recounts the checked variables.
                currentPageCount = 0
                getDataCount = 0
                var varIdList: String? = null
                var varCount = 0
                // Walks checked variables in list order. currentCount is each one's position among
                // the checked items, and the first three at or after currentStartColumns join
                // varIdList. getDataCount ends as the number checked. Example: with A, B, C and D
                // checked and currentStartColumns 0, the result is A, B, C and getDataCount is 4.
                dataList.forEach {
                    if (it.isChecked) {
                        val currentCount = getDataCount++
                        if (currentCount >= currentStartColumns){
                            if (varCount < 3){
                                varIdList = if (varIdList == null) {
                                    it.varId
                                } else {
                                    "$varIdList,${it.varId}"
                                }
                                varCount++
                            }
                        }

                    }

                }
                // With no column in the window, the table is emptied and the spinner ended at
                // once, since no request is sent that could end it.
                if (varIdList == null) {
                    // 没有键值时
                    dataInfo.clear()
                    adapter?.notifyDataSetChanged()
                    binding.lvMainList.onRefreshComplete()
                } else {
                    // 根据键值获取历史数据
                    sn?.let {
                        val startDateTime = binding.startDate.text.toString().trim()
                        // Requests page 0. With isPullUpToRefresh false, the response rebuilds the
                        // table from scratch.
                        userPresenter.getListVarValue(
                            it, varIdList!!,
                            startDateTime, binding.endDate.text.toString().trim(), 0
                        )
                    }
                }
            }

            // 刷新底部
            override fun onPullUpToRefresh() {
                // Set before the request so the response appends the next page below the rows
                // already shown.
                isPullUpToRefresh = true
                currentPageCount++ // 当前从第一页递增
                getDataCount = 0
                var varIdList: String? = null
                var varCount = 0
                // Uses the same window as a pull-down, so the new page carries the same three
                // columns.
                dataList.forEach {
                    if (it.isChecked) {
                        val currentCount = getDataCount++
                        if (currentCount >= currentStartColumns){
                            if (varCount < 3){
                                varIdList = if (varIdList == null) {
                                    it.varId
                                } else {
                                    "$varIdList,${it.varId}"
                                }
                                varCount++
                            }
                        }

                    }

                }
                if (varIdList == null) {
                    // 没有键值时
                    dataInfo.clear()
                    adapter?.notifyDataSetChanged()
                    binding.lvMainList.onRefreshComplete()
                    // The flag is cleared here because no request is sent, so no response will
                    // clear it.
                    isPullUpToRefresh = false
                } else {
                    // 根据键值获取历史数据
                    sn?.let {
                        val startDateTime = binding.startDate.text.toString().trim()
                        // currentPageCount counts pages fetched since the last reset, so the first
                        // pull-up after a reload asks for page 1.
                        userPresenter.getListVarValue(
                            it, varIdList!!,
                            startDateTime, binding.endDate.text.toString().trim(),
                            currentPageCount
                        )
                    }
                }

            }
        })

        // Lets the list report horizontal swipes. The listener below uses them to shift the
        // three-column window by one variable.
        binding.lvMainList.setSupportCatchMove(true)
        binding.lvMainList.setRemoveListener { direction ->
            when (direction) {
                // Swipe right shows the previous variable. It only acts when more than three are
                // checked and the window is not already at the start. Example: with five checked,
                // start 2 becomes 1, showing the second to fourth checked variables.
                PullToRefreshListView.RemoveDirection.RIGHT -> {
                    currentPageCount = 0
                    // getDataCount still holds the count from the last window pass. With three or
                    // fewer checked there is nothing to scroll.
                    if (getDataCount > 3) {
                        if (currentStartColumns >= 1) {
                            currentStartColumns -= 1
                            getDataCount = 0
                            var varIdList: String? = null
                            var varCount = 0
                            dataList.forEach {
                                if (it.isChecked) {
                                    val currentCount = getDataCount++
                                    if (currentCount >= currentStartColumns){
                                        if (varCount < 3){
                                            varIdList = if (varIdList == null) {
                                                it.varId
                                            } else {
                                                "$varIdList,${it.varId}"
                                            }
                                            varCount++
                                        }
                                    }

                                }
                            }
                            // With an empty window the table is cleared and the swipe handling
                            // stops.
                            if (varIdList == null) {
                                // 没有键值时
                                dataInfo.clear()
                                adapter?.notifyDataSetChanged()
                                return@setRemoveListener
                            } else {
                                // 根据键值获取历史数据
                                sn?.let {
                                    val startDateTime =
                                        binding.startDate.text.toString().trim()
                                    // Page 0 again, because the columns changed and earlier pages
                                    // no longer match them.
                                    userPresenter.getListVarValue(
                                        it, varIdList!!,
                                        startDateTime,
                                        binding.endDate.text.toString().trim(), 0
                                    )
                                }
                            }
                        }
                    }
                }
                // Swipe left shows the next variable while a later one remains. Example: with five
                // checked, start 1 passes 1+3<5 and becomes 2, showing the third to fifth. At
                // start 2 the check 5<5 fails and the window stays put.
                PullToRefreshListView.RemoveDirection.LEFT -> {
                    currentPageCount = 0
                    if (getDataCount > 3) {
                        if (currentStartColumns + 3 < getDataCount) {
                            currentStartColumns += 1
                            getDataCount = 0
                            var varIdList: String? = null
                            var varCount = 0
                            dataList.forEach {
                                if (it.isChecked) {
                                    val currentCount = getDataCount++
                                    if (currentCount >= currentStartColumns){
                                        if (varCount < 3){
                                            varIdList = if (varIdList == null) {
                                                it.varId
                                            } else {
                                                "$varIdList,${it.varId}"
                                            }
                                            varCount++
                                        }
                                    }
                                }
                            }
                            if (varIdList == null) {
                                // 没有键值时
                                dataInfo.clear()
                                adapter?.notifyDataSetChanged()
                                return@setRemoveListener
                            } else {
                                // 根据键值获取历史数据
                                sn?.let {
                                    val startDateTime =
                                        binding.startDate.text.toString().trim()
                                    userPresenter.getListVarValue(
                                        it, varIdList!!,
                                        startDateTime,
                                        binding.endDate.text.toString().trim(), 0
                                    )
                                }
                            }
                        }
                    }
                }
                else -> {
                }
            }
        }

        // 选择时间
        binding.selectTime.setOnClickListener {
            // Opens the picker on the dates currently shown. Its callback, set in initDatePicker,
            // writes the new range and reloads the table.
            customDatePicker.show(
                binding.startDate.text.toString(),
                binding.endDate.text.toString()
            )
        }

        // 显示的数据
        binding.historyDataType.setOnClickListener {
            // The popup edits the variable list, and its result replaces dataList entirely.
            val addPopWin = AddPopWin(this, dataList)
            addPopWin.showAtBottom(binding.selectMode)
            addPopWin.setOnGetData { result ->
                dataList = result
                // currentStartColumns is kept. If fewer variables are now checked than the window
                // start, varIdList stays null and only the cleared table remains.
                getDataCount = 0
                currentPageCount = 0

                var varIdList: String? = null
                var varCount = 0
                dataList.forEach {
                    if (it.isChecked) {
                        val currentCount = getDataCount++
                        if (currentCount >= currentStartColumns && varCount < 3){
                            varIdList = if (varIdList == null) {
                                it.varId
                            } else {
                                "$varIdList,${it.varId}"
                            }
                            varCount++
                        }

                    }

                }

                // Rows are cleared before the request so the old columns do not stay on screen
                // while waiting.
                dataInfo.clear()
                adapter?.notifyDataSetChanged()

                // No request is sent when nothing falls inside the window.
                sn?.let { sn ->
                    if (varIdList != null) {
                        // 根据键值获取历史数据
                        userPresenter.getListVarValue(
                            sn, varIdList!!,
                            binding.startDate.getText().toString().trim(),
                            binding.endDate.getText().toString().trim(), 0
                        )
                    }
                }

            }
        }
        // Requests the device config, whose response format handleReturnData parses.
        sn?.let {
                userPresenter.getConfigRequest(it)
        }
        // Called last. It fills both date fields and creates customDatePicker, which the
        // select-time click relies on.
        initDatePicker()
    }

    override fun onDestroy() {
        // Unregisters from the default EventBus and detaches the presenter before the base
        // teardown.
        EventBus.getDefault().unregister(this)
        userPresenter.detachView()
        super.onDestroy()
    }

    /**
     * 初始化时间选择器
     */
    private fun initDatePicker() {
        // Minute-precision pattern. The same strings fill the date fields and are sent, trimmed,
        // in every history request.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.PRC)
        val calendar1 = Calendar.getInstance()
        // The default end is one hour from now.
        calendar1.add(Calendar.HOUR_OF_DAY, 1)
        val endDateTime = sdf.format(calendar1.time)

        val calendar2 = Calendar.getInstance()
        calendar2.time = Date()
        // The earliest time the picker allows is five years back.
        calendar2.add(Calendar.YEAR, -5)
        val beginTime: String =
            sdf.format(calendar2.time)
        val calendar3 = Calendar.getInstance()
        calendar3.time = Date()
        // The default start is one day back, so the first range spans 25 hours.
        calendar3.add(Calendar.DAY_OF_MONTH, -1)
        val currentStartTime = sdf.format(calendar3.time)
        binding.endDate.setText(endDateTime)
        binding.startDate.setText(currentStartTime)

        // 初始化日期选择控件
        customDatePicker = CustomDatePicker(
            this,
            getString(R.string.setStatistics),
            currentStartTime,
            endDateTime,
            beginTime,
            endDateTime
        ) { startTime: String, endTime: String ->
            // 回调接口，获得选中的时间

            // 开始时间
            binding.startDate.setText(startTime)
            // 结束时间
            binding.endDate.setText(endTime)

            // After a new range is chosen, the table reloads from page 0 with the current column
            // window.
            currentPageCount = 0
            getDataCount = 0
            var varIdList: String? = null
            var varCount = 0
            dataList.forEach {
                if (it.isChecked) {
                    val currentCount = getDataCount++
                    if (currentCount >= currentStartColumns){
                        if (varCount < 3){
                            varIdList = if (varIdList == null) {
                                it.varId
                            } else {
                                "$varIdList,${it.varId}"
                            }
                            varCount++
                        }
                    }
                }
            }
            // An empty window only clears the table. No refresh indicator is involved here.
            if (varIdList == null) {
                // 没有键值时
                dataInfo.clear()
                adapter?.notifyDataSetChanged()
            } else {
                // 根据键值获取历史数据
                sn?.let {
                    userPresenter.getListVarValue(
                        it, varIdList!!,
                        binding.startDate.text.toString().trim(),
                        binding.endDate.text.toString().trim(), 0
                    )
                }
            }
        }
        customDatePicker.showSpecificTime(true) // 显示时和分
        customDatePicker.setIsLoop(true) // 允许循环滚动
    }

    /**
     * Handles the config response, whose data holds version and url. currentVersion.txt, in the
     * download directory under IxdavoYunConfigFile/<sn>, records the version of the unpacked
     * config.
     */
    override fun handleReturnData(data: String) {
        // Config files live under the app's external downloads directory. When that directory is
        // unavailable (null), the response is ignored.
        val downloadDir = this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        downloadDir?.let {
            val versionFilePath =
                it.path + "/IxdavoYunConfigFile/$sn/currentVersion.txt"
            try {
                // A missing data, version or url key throws JSONException, which is caught at the
                // end, and nothing is loaded.
                val dataJsonObject = JSONObject(data).getJSONObject("data")
                // Kept in a field so the download callback can later write it to the version file.
                requestVersion = dataJsonObject.getString("version")
                var versionFileExists = false

                var currentVersionContent = ""
                // versionFileExists says nothing about the version itself. When the file is
                // missing, currentVersionContent stays empty, so any non-empty server version
                // triggers a download.
                if (File(versionFilePath).exists()) {
                    try {
                        // Only the first line counts as the stored version, and an empty file
                        // reads as an empty string.
                        BufferedReader(FileReader(versionFilePath)).use { br ->
                            currentVersionContent = br.readLine() ?: ""
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    versionFileExists = true
                }
                val isDownload = requestVersion != currentVersionContent
                // The archive is saved as IxdavoYunConfigFile.zip directly in the downloads
                // directory, then unpacked into the per-device folder.
                if (isDownload) {
                    DownloadUtil.get()
                        .download(
                            dataJsonObject.getString("url"), it.path, "IxdavoYunConfigFile.zip",
                            object : DownloadUtil.OnDownloadListener {
                                override fun onDownloadSuccess(file: File) {
                                    try {
                                        // Unpacks into the folder that also holds remote.dat and
                                        // currentVersion.txt.
                                        UnZipFile.unZipFiles(
                                            file,
                                            it.path + "/IxdavoYunConfigFile/" + sn
                                        )
                                        // The version is written only after unpacking succeeds. A
                                        // failed unpack keeps the old version, so the next config
                                        // response downloads again.
                                        val vf = File(versionFilePath)
                                        if (!vf.exists()) {
                                            vf.createNewFile() //创建文件
                                        }
                                        FileOutputStream(vf).use { stream ->
                                            stream.write(requestVersion.toByteArray())
                                        }
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                        // On an IO failure the database is not opened and dataList
                                        // is left unchanged.
                                        return
                                    }
                                    // 找到有变量的，开启数据库
                                    val sqLiteDatabase = SQLiteDatabase.openDatabase(
                                        it.path + "/IxdavoYunConfigFile/" + sn + "/remote.dat", null,
                                        SQLiteDatabase.OPEN_READONLY
                                    )
                                    // Joins Variant to Hisdatacollectoritem on address, then to
                                    // Hisdatacollectoritemname on item id, grouped by variant id.
                                    // The result is one row per variable with its id and a name.
                                    val sql =
                                        "select max(addrid) as id, name from Hisdatacollectoritemname " +
                                                "join (select Variant.Id as addrid, Hisdatacollectoritem.id as item from Variant join Hisdatacollectoritem on Variant.Id = Hisdatacollectoritem.Addr) on ItemId = item group by addrid"

                                    // Each row becomes an unchecked HistoryDataTypeBean appended
                                    // to dataList. The cursor closes through use, and the database
                                    // is closed right after.
                                    sqLiteDatabase.rawQuery(sql, null).use { cursor ->
                                        while (cursor.moveToNext()) {
                                            val id = cursor.getString(cursor.getColumnIndex("id"))
                                            val name = cursor.getString(cursor.getColumnIndex("Name"))
                                            dataList.add(
                                                HistoryDataTypeBean(
                                                    false,
                                                    id,
                                                    name
                                                )
                                            )
                                        }
                                    }
                                    sqLiteDatabase.close()
                                }

                                override fun onDownloadFailed() {
                                    // A failed download is only logged, and dataList stays as it
                                    // was.
                                    LogUtil.d(TAG, "下载异常")
                                }
                            })
                }

                // Same version and the file exists, so the database already on disk is read. If
                // the file is missing and the server version is empty, isDownload is false and
                // nothing is loaded.
                if (versionFileExists && !isDownload) {

                    val sqLiteDatabase = SQLiteDatabase.openDatabase(
                        it.path + "/IxdavoYunConfigFile/" + sn + "/remote.dat", null,
                        SQLiteDatabase.OPEN_READONLY
                    )
                    val sql =
                        "select max(addrid) as id, Name from Hisdatacollectoritemname " +
                                "join (select Variant.Id as addrid, Hisdatacollectoritem.id as item from Variant join Hisdatacollectoritem on Variant.Id = Hisdatacollectoritem.Addr) on ItemId = item group by addrid"

                    sqLiteDatabase.rawQuery(sql, null).use { cursor ->
                        while (cursor.moveToNext()) {
                            val id = cursor.getString(cursor.getColumnIndex("id"))
                            val name = cursor.getString(cursor.getColumnIndex("Name"))
                            dataList.add(HistoryDataTypeBean(false, id, name))
                        }
                    }
                    sqLiteDatabase.close()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Server version from the last config response, written to currentVersion.txt after a
     * successful download.
     */
    var requestVersion = ""
    /**
     * Carry-forward values for the three columns while one response is processed.
     * handleListVarValueReturnData resets all three to empty before it returns.
     */
    var lastValue01: String = ""
    var lastValue02: String = ""
    var lastValue03: String = ""

    /**
     * 处理获取指定键值的历史数据集信息
     */
    fun handleListVarValueReturnData(data: String) {
        // Builds the table from a history response in four steps. It adds a header unless
        // appending, adds one row per sample time, removes adjacent duplicates, then places each
        // value into the column whose id matches its varId.
        try {
            var varCount = 0
            val varIds = arrayOf("", "", "")
            val varNames = arrayOf("", "", "")
            var count = 0
            dataList.forEach {
                if (it.isChecked) {
                    // Recomputes the window the same way the request did. varIds and
                    // varNames hold up to three ids and names, left empty for unused columns.
                    // count becomes the number of checked variables from the window start onward.
                    val currentCount = varCount++
                    if (currentCount >= currentStartColumns) {
                        if (count < 3) {
                            varIds[count] = it.varId
                            varNames[count] = it.name
                        }
                        count++
                    }
                }

            }
            // A fresh load starts over with a header row of column names. An appended page keeps
            // the existing header and rows.
            if (!isPullUpToRefresh) {
                // 不修改dataTime
                dataInfo.clear()
                dataInfo.add(
                    HistoryDataBean(
                        date,
                        varNames[0],
                        varNames[1],
                        varNames[2],
                        currentStartColumns, getDataCount
                    )
                )
            }
            // Every list entry yields a row keyed only by its sampleTime. One entry per variable
            // at the same time therefore produces duplicate rows, which are removed next.
            val jsonArray = JSONObject(data).getJSONObject("data").getJSONArray("list")
            jsonArray?.let { jsArray ->
                for (index in 0 until jsArray.length()) {
                    val jsonObject = jsArray.getJSONObject(index)
                    val sampleTime = jsonObject.optString("sampleTime")
                    dataInfo.add(
                        HistoryDataBean(
                            sampleTime, "", "", "", currentStartColumns,
                            count
                        )
                    )
                }
            }

            // 去掉时间相同的相邻项
            var index = 0
            // Only adjacent duplicates are removed, so an equal time after a different one
            // survives. For example, t1, t1, t2, t1 becomes t1, t2, t1.
            while (index < dataInfo.size - 1) {
                val item = dataInfo[index + 1]
                if (item.dataTime == dataInfo[index].dataTime) {
                    dataInfo.removeAt(index + 1)
                } else {
                    index++
                }
            }

            // Seed pass: scanning the list from its end, it records for each column the value of
            // its last entry that matches a row, and stops once all three are set.
            jsonArray?.let {
                // 以jsonArray为主
                for (index0 in it.length() - 1 downTo 0) {
                    if (lastValue01.isNotEmpty() && lastValue02.isNotEmpty() && lastValue03.isNotEmpty()) {
                        break
                    }
                    val jsonObject = jsonArray.getJSONObject(index0) // 取其中一个对象
                    for (index in dataInfo.size - 1 downTo 0) {
                        // 比对dataTime和sampleTime
                        if (jsonObject.optString("sampleTime") == dataInfo[index].dataTime) {
                            if (lastValue01.isNotEmpty() && lastValue02.isNotEmpty() && lastValue03.isNotEmpty()) {
                                break
                            }
                            val varId = jsonObject.optString("varId")
                            if (varId == varIds[0]) {
                                if (lastValue01.isEmpty()) {
                                    lastValue01 = jsonObject.optString("value")
                                }
                            } else if (varId == varIds[1]) {
                                if (lastValue02.isEmpty()) {
                                    lastValue02 = jsonObject.optString("value")
                                }
                            } else if (varId == varIds[2]) {
                                if (lastValue03.isEmpty()) {
                                    lastValue03 = jsonObject.optString("value")
                                }
                            }
                        }
                    }
                }
            }


            // The second pass, also from the end, writes each entry's value into its column on
            // every row with that time, then fills the row's empty columns from the carried
            // values. Example: entries (t1,A,5), (t1,B,7) and (t2,A,6) leave rows t1 and t2, and
            // the seed pass sets A=6, B=7. Row t2 gets A=6, B=7. Row t1 gets B=7, briefly A=6,
            // then A=5.
            jsonArray?.let {
                for (index0 in it.length() - 1 downTo 0) {
                    val jsonObject = jsonArray.getJSONObject(index0) // 取其中一个对象
                    for (index in dataInfo.size - 1 downTo 0) {
                        // 比对dataTime和sampleTime
                        if (jsonObject.optString("sampleTime") == dataInfo[index].dataTime) {
                            val varId = jsonObject.optString("varId")
                            if (varId == varIds[0]) {
                                dataInfo[index].data1 = jsonObject.optString("value")
                                lastValue01 = jsonObject.optString("value")
                                if (Tools.isEmpty(dataInfo[index].data2)) {
                                    dataInfo[index].data2 = lastValue02
                                }
                                if (Tools.isEmpty(dataInfo[index].data3)) {
                                    dataInfo[index].data3 = lastValue03
                                }
                            } else if (varId == varIds[1]) {
                                dataInfo[index].data2 = jsonObject.optString("value")
                                lastValue02 = dataInfo[index].data2
                                if (Tools.isEmpty(dataInfo[index].data1)) {
                                    dataInfo[index].data1 = lastValue01
                                }
                                if (Tools.isEmpty(dataInfo[index].data3)) {
                                    dataInfo[index].data3 = lastValue03
                                }
                            } else if (varId == varIds[2]) {
                                dataInfo[index].data3 = jsonObject.optString("value")
                                lastValue03 = dataInfo[index].data3
                                if (Tools.isEmpty(dataInfo[index].data1)) {
                                    dataInfo[index].data1 = lastValue01
                                }
                                if (Tools.isEmpty(dataInfo[index].data2)) {
                                    dataInfo[index].data2 = lastValue02
                                }
                            }
                        }
                    }
                }
            }
            // Reset so the next response seeds its carry-forward values afresh.
            lastValue01 = ""
            lastValue02 = ""
            lastValue03 = ""

            // The first response creates the adapter over dataInfo. Later ones only notify,
            // because the adapter wraps the same list.
            if (adapter != null) {
                adapter?.notifyDataSetChanged()
            } else {
                adapter = HistoryDataAdapter(this, dataInfo)
                binding.lvMainList.setAdapter(adapter)
            }
            // Ends append mode and the refresh indicator once the rows are in place.
            isPullUpToRefresh = false
            binding.lvMainList.onRefreshComplete()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
