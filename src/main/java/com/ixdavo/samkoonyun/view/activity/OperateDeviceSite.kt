/*
 * Shows a device's position on a Baidu map. onCreate reads the serial number, name and online flag
 * from the extras, sets up the map SDK and a full-screen layout, and asks UserPresenter for the
 * location. handleReturnData fills the header with the name, serial number and a type icon. It
 * then converts the returned coordinates with CoordMath.wgs2bd, adds a marker there and animates
 * the map to it. The MapView is driven through onResume, onPause and onDestroy alongside the
 * activity.
 */
package com.ixdavo.samkoonyun.view.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.baidu.mapapi.SDKInitializer
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.model.LatLng
import com.ixdavo.samkoonyun.R
import com.ixdavo.samkoonyun.adapter.BaseDeviceListAdapter
import com.ixdavo.samkoonyun.databinding.DeviceOperateSiteBinding
import com.ixdavo.samkoonyun.presenter.UserPresenter
import com.ixdavo.samkoonyun.utils.CoordMath
import com.ixdavo.samkoonyun.utils.MyLatLngPoint
import com.ixdavo.samkoonyun.view.BaseActivity
import org.json.JSONException
import org.json.JSONObject

class OperateDeviceSite : BaseActivity() {

    private lateinit var mBaiduMap: BaiduMap

    private lateinit var sn: String

    private lateinit var name: String

    private var online = false

    private lateinit var userPresenter: UserPresenter

    private lateinit var binding: DeviceOperateSiteBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The SDK is initialized before the layout containing the MapView is inflated.
        SDKInitializer.initialize(applicationContext)
        binding = DeviceOperateSiteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // These layout flags together with the transparent status bar let the map draw behind the
        // status bar.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
        intent.extras?.apply {
            val deviceSn = getString("DeviceSN")
            // sn and name are set only here, and sn is read at the getLocation call below, so the
            // DeviceSN extra has to be present.
            if (deviceSn != null) {
                sn = deviceSn
                name = getString("Name") ?: ""
                online = getBoolean("Online")
            }
        }
        mBaiduMap = binding.mapView.map
        userPresenter = UserPresenter()
        userPresenter.attachView(this)
        userPresenter.getLocation(sn)
    }

    override fun onDestroy() {
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        binding.mapView.onDestroy()
        userPresenter.detachView()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        binding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        binding.mapView.onPause()
    }

    override fun handleReturnData(data: String) {
        // Map type and traffic layer are set on every response, before parsing, so they apply even
        // when the data is bad.
        mBaiduMap.mapType = BaiduMap.MAP_TYPE_NORMAL //普通地图
        mBaiduMap.isTrafficEnabled = true //打开交通图
        try {
            // The header is filled before the JSON is parsed, so it still shows when the location
            // can't be read.
            binding.lvDeviceTitle.text = name
            binding.lvDeviceSubtitle.text = sn
            binding.lvDeviceLeftImg.setImageResource(
                BaseDeviceListAdapter.getDeviceTypeResource(
                    sn,
                    online
                )
            )
            val overlays = ArrayList<OverlayOptions>()
            val jsonObject = JSONObject(data).getJSONObject("data").getJSONObject("info")
            val latitude = jsonObject.optString("latitude").toDouble() //纬度
            val longitude = jsonObject.optString("longitude").toDouble() //经度 wgs84
            var point = MyLatLngPoint(latitude, longitude)
            // The raw values are WGS84 per the field comment and are converted before use as a
            // Baidu LatLng.
            point = CoordMath.wgs2bd(point)
            val bdPoint = LatLng(point.lat, point.lng)
            val option =
                MarkerOptions().position(bdPoint).icon(
                    BitmapDescriptorFactory.fromResource(
                        R.drawable.icon_btn_dot_list
                    )
                )
            overlays.add(option)
            mBaiduMap.addOverlays(overlays)
            // Centers the map on the marker at zoom level 18.
            mBaiduMap.animateMapStatus(
                MapStatusUpdateFactory.newMapStatus(
                    MapStatus.Builder().target(bdPoint).zoom(18f).build()
                )
            ) //传入地图状态对象， 并定位到该位置
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
