/*
 * Shows the user's devices as clustered markers on a Baidu map and lets the user open a device
 * dialog from a marker or cluster popup. onCreateView sets up the SDK, the map, the presenter and
 * the ClusterManager listeners, and asks the presenter for locations once the map has loaded.
 * handleReturnData, an override of the base fragment, parses the response into MyItem objects,
 * hands them to the ClusterManager and fits the camera to them. A cluster click splits the
 * cluster's devices into pages of bubbleSize rows stored in layouts. The page field, shared with
 * the arrow handlers built in addButton, selects which page the info window shows.
 */
package com.ixdavo.samkoonyun.view.fragment

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import com.baidu.mapapi.SDKInitializer
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.ixdavo.samkoonyun.BaseApplication
import com.ixdavo.samkoonyun.adapter.BaseDeviceListAdapter
import com.ixdavo.samkoonyun.clusterutil.clustering.Cluster
import com.ixdavo.samkoonyun.clusterutil.clustering.ClusterManager
import com.ixdavo.samkoonyun.databinding.CustomInfoWindowBinding
import com.ixdavo.samkoonyun.databinding.FragmentWatchBinding
import com.ixdavo.samkoonyun.presenter.UserPresenter
import com.ixdavo.samkoonyun.utils.CoordMath
import com.ixdavo.samkoonyun.utils.MyLatLngPoint
import com.ixdavo.samkoonyun.view.customview.CustomInfoWinView
import com.ixdavo.samkoonyun.view.dialog.DeviceDialog
import org.json.JSONException
import org.json.JSONObject

class WatchFragment : BaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView and onDestroy; the binding getter throws if
     * used outside that span.
     */
    private var _binding: FragmentWatchBinding? = null
    private val binding get() = _binding!!
    private val userPresenter = UserPresenter()
    private lateinit var mBaiduMap: BaiduMap

    /**
     * One vertical layout per popup page of the most recently clicked cluster, rebuilt on every
     * cluster click; page indexes into it.
     */
    private var layouts: ArrayList<LinearLayout>? = null
    private var page = 0


    /**
     * Both collections are cleared and refilled on each handleReturnData call; points only feeds
     * the camera bounds.
     */
    private val items: MutableCollection<MyItem> = ArrayList()
    private val points: MutableCollection<LatLng> = ArrayList()
    private lateinit var mClusterManager: ClusterManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before inflation so the MapView in the layout is created after the SDK is set up.
        SDKInitializer.initialize(BaseApplication.getContext())
        _binding = FragmentWatchBinding.inflate(inflater, container, false)
        //获取地图控制器
        mBaiduMap = binding.mapView.map
        userPresenter.attachView(this)
        //在地图加载完成后调用
        mBaiduMap.setOnMapLoadedCallback { userPresenter.listLocation() }
        mBaiduMap.setOnMapClickListener(object : BaiduMap.OnMapClickListener {
            //单击地图时回调此接口
            override fun onMapClick(latLng: LatLng) {
                //点击地图时，隐藏infoWindow
                mBaiduMap.hideInfoWindow()
            }

            //单击地图中的POI点时回调此接口
            override fun onMapPoiClick(mapPoi: MapPoi?) {
            }
        })
        mClusterManager = ClusterManager(requireActivity(), mBaiduMap)
        // 地图状态改变相关监听
        //一起添加这两个监听事件
        mBaiduMap.setOnMapStatusChangeListener(mClusterManager)
        //标记的气泡覆盖物
        mBaiduMap.setOnMarkerClickListener(mClusterManager)
        // Captured once and used by the listeners below; the dialog code checks it for null before
        // use.
        val context = context
        //add ClusterManager' listeners(添加监听)
        mClusterManager.setOnClusterClickListener { cluster ->
            var layout: LinearLayout? = null
            // cons counts rows on the current page and i counts pages already closed with an arrow
            // bar. In portrait (7 rows), 16 devices give pages of 7, 7 and 2: bars are added after
            // the 7th and 14th rows, and the check after the loop adds one to the last page. Five
            // devices give one page with no bar.
            if (cluster!!.size > 0) {
                var i = 0
                var cons = 0
                layouts = ArrayList()
                val iterator = cluster.items.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    val bundle = item?.bundle
                    if (bundle != null) {
                        // A new page starts on the first device with a bundle and after each full
                        // page; devices without a bundle are skipped and not counted.
                        if (cons == 0) {
                            layout = LinearLayout(context)
                            layout.orientation = LinearLayout.VERTICAL
                            layouts!!.add(layout)
                        }
                        val deviceSN = bundle.getString("deviceSN")
                        val deviceStatus = bundle.getBoolean("deviceStatus")
                        val nickname = bundle.getString("deviceNickname") ?: ""
                        val v = CustomInfoWinView(
                            context,
                            deviceSN,
                            nickname,
                            deviceStatus
                        )
                        // A row opens the same device dialog as a single marker, built from the
                        // bundle filled in handleReturnData.
                        v.setOnClickListener(View.OnClickListener {
                            if (context != null && deviceSN != null) {
                                val deviceDialog = DeviceDialog(
                                    context, deviceSN, nickname,
                                    bundle.getInt("bindStatus"),
                                    deviceStatus,
                                    bundle.getString("firmware", "")
                                )
                                // The title feature is requested before show() so the dialog is
                                // shown without a title bar.
                                deviceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                //设置背景透明
                                deviceDialog.window?.setBackgroundDrawable(
                                    ColorDrawable(
                                        Color.TRANSPARENT
                                    )
                                )
                                deviceDialog.setCanceledOnTouchOutside(true)
                                deviceDialog.setCancelable(true)
                                deviceDialog.show()
                            }
                        })
                        layout!!.addView(v)
                        cons++
                        if (cons >= bubbleSize) {
                            addButton(cluster, layout!!)
                            i++
                            cons = 0
                        }
                    }
                }
                // i != 0 means there are several pages, so a partly filled last page also needs
                // arrows; a single page gets none.
                if (i != 0 && cons != 0) {
                    addButton(cluster, layout!!)
                }
                // Each new popup starts on its first page, and the arrows navigate from there.
                page = 0
                // The -100 y offset places the window above the cluster's position.
                val infoWindow = InfoWindow(
                    layouts!![0],
                    cluster.position, -100
                )
                mBaiduMap.showInfoWindow(infoWindow)
            }
            false
        }
        mClusterManager.setOnClusterItemClickListener { item ->
            //点击气泡时回调
            val bundle = item?.bundle ?: return@setOnClusterItemClickListener false
            val deviceSN = bundle.getString("deviceSN")
            val deviceNickname = bundle.getString("deviceNickname") ?: ""
            val deviceStatus = bundle.getBoolean("deviceStatus")
            // This local binding shadows the fragment's binding; a fresh info window view is
            // inflated on each click.
            val binding = CustomInfoWindowBinding.inflate(layoutInflater)
            binding.lvDeviceTitle.text = deviceNickname
            binding.lvDeviceSubtitle.text = deviceSN
            binding.lvDeviceLeftImg.setImageResource(
                BaseDeviceListAdapter.getDeviceTypeResource(
                    deviceSN,
                    deviceStatus
                )
            )
            binding.root.setOnClickListener(View.OnClickListener {
                if (context != null && deviceSN != null) {
                    val deviceDialog = DeviceDialog(
                        context, deviceSN, deviceNickname,
                        bundle.getInt("bindStatus"), deviceStatus,
                        bundle.getString("firmware", "")
                    )
                    deviceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    //设置背景透明
                    deviceDialog.window?.setBackgroundDrawable(
                        ColorDrawable(
                            Color.TRANSPARENT
                        )
                    )
                    deviceDialog.setCanceledOnTouchOutside(true)
                    deviceDialog.setCancelable(true)
                    deviceDialog.show()
                }
            })
            val mInfoWindow = InfoWindow(binding.root, item.position, -100)
            //显示InfoWindow
            mBaiduMap.showInfoWindow(mInfoWindow)
            false
        }
        return binding.root
    }

    //根据布局是竖直或者水平，取得气泡最多展示的数量
    private val bubbleSize: Int
        /**
         * Portrait allows 7 rows per popup page. Landscape, and a fragment with no activity, allow
         * 4.
         */
        private get() {
            val activity = activity
            var size = 4
            if (activity != null) {
                val orientation = activity.resources.configuration.orientation
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    size = 7
                }
            }
            return size
        }

    /**
     * Appends a gray bar with up and down arrows to a page. The arrows move page through layouts
     * and show that page again at the cluster's position. They read the fragment's fields, not a
     * copy, so they act on the layouts from the latest cluster click.
     */
    private fun addButton(cluster: Cluster, layout: LinearLayout) {
        val context = context
        val junli = LinearLayout(context)
        junli.setBackgroundColor(Color.GRAY)
        junli.orientation = LinearLayout.HORIZONTAL
        val pre = ImageView(context)
        val preParam = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            50
        )
        // Both arrows share this weighted 50 px high parameter, so they split the bar's width
        // equally.
        preParam.weight = 1.0.toFloat()
        pre.layoutParams = preParam
        pre.scaleType = ImageView.ScaleType.CENTER_INSIDE
        pre.setImageResource(android.R.drawable.arrow_up_float)
        pre.setOnClickListener {
            // Clamped at the first page; pressing up on page 0 shows page 0 again.
            page--
            if (page < 0) {
                page = 0
            }
            val layouts = layouts ?: return@setOnClickListener
            val infoWindow = InfoWindow(
                layouts[page],
                cluster.position, -100
            )
            mBaiduMap.showInfoWindow(infoWindow)
        }
        val view = View(context)
        // A 5 px wide white divider between the two arrows.
        val lineParams = ViewGroup.LayoutParams(5, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.layoutParams = lineParams
        view.setBackgroundColor(Color.WHITE)
        val next = ImageView(context)
        next.layoutParams = preParam
        next.scaleType = ImageView.ScaleType.CENTER_INSIDE
        next.setImageResource(android.R.drawable.arrow_down_float)
        next.setOnClickListener {
            if (layouts == null) return@setOnClickListener
            // Clamped to the last index. With 3 pages, pressing down on page 2 sets page to 3,
            // then back to 2.
            var max = layouts!!.size
            page++
            if (page >= max) {
                page = --max
            }
            val infoWindow = InfoWindow(
                layouts!![page],
                cluster.position, -100
            )
            mBaiduMap.showInfoWindow(infoWindow)
        }
        junli.addView(pre)
        junli.addView(view)
        junli.addView(next)
        layout.addView(junli)
    }

    /**
     * A cluster entry: a map position plus a bundle holding deviceSN, deviceNickname,
     * deviceStatus, bindStatus and firmware.
     */
    class MyItem(val position: LatLng, val bundle: Bundle?)

    /**
     * Detaches the presenter. The map calls are guarded by ?., so they do nothing when
     * onDestroyView has already released the binding.
     */
    override fun onDestroy() {
        super.onDestroy()
        userPresenter.detachView()
        _binding?.mapView?.onDestroy()
        _binding = null
    }

    /**
     * Destroys the MapView and drops the binding before the view hierarchy goes away.
     */
    override fun onDestroyView() {
        _binding?.mapView?.onDestroy()
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Forwards the fragment lifecycle to the MapView.
        binding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun handleReturnData(data: String) {
        items.clear()
        points.clear()
        // 普通地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL)
        //开启交通图
        mBaiduMap.isTrafficEnabled = true
        try {
            val jsonObject = JSONObject(data)
            val mJsonData = jsonObject.getJSONObject("data")
            val mJsonArray = mJsonData.getJSONArray("list")
            for (i in 0 until mJsonArray.length()) {
                val item = mJsonArray.getJSONObject(i)
                val latitude = item.optString("latitude").toDoubleOrNull() ?: continue
                val longitude = item.optString("longitude").toDoubleOrNull() ?: continue
                val location =
                    CoordMath.wgs2bd(MyLatLngPoint(latitude, longitude))
                val latLng = LatLng(location.lat, location.lng)
                points.add(latLng)
                val itemBundle = Bundle()
                itemBundle.putString("deviceSN", item.optString("sn"))
                itemBundle.putString("deviceNickname", item.optString("name"))
                // getInt throws if status is missing. The catch below then skips addItems and the
                // camera move for the whole response.
                val status = item.getInt("status")
                //在线或者AP热点
                itemBundle.putBoolean("deviceStatus", status == 1 || status == 3)
                itemBundle.putInt("bindStatus", item.optInt("bindStatus"))
                itemBundle.putString("firmware", item.optString("firmwareVersion"))
                items.add(MyItem(latLng, itemBundle))
            }
            mClusterManager.addItems(items)
            // The bounds cover every parsed point and are fitted to the MapView's current width
            // and height.
            val builder = LatLngBounds.Builder()
            for (point in points) {
                builder.include(point)
            }
            mBaiduMap.animateMapStatus(
                MapStatusUpdateFactory.newLatLngBounds(
                    builder.build(),
                    binding.mapView.width,
                    binding.mapView.height
                )
            )
        } catch (nfe: NumberFormatException) {
            nfe.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
