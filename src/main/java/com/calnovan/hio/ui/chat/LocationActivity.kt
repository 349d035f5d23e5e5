/*
 * Shows a location on a Baidu map or, when no usable coordinates are supplied, finds the device
 * position so it can be sent. initData reads the latitude and longitude extras. If both are
 * non-zero, the map shows that point. Otherwise it creates a LocationClient, sets its options,
 * adds a send menu item and requests storage and location permissions, handing the outcome to the
 * granted and denied listener classes. The inner LocationListener stores a GPS or network fix in
 * the activity's fields and then stops the client. The map view follows the activity's pause,
 * resume and destroy.
 */
package com.calnovan.hio.ui.chat

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.calnovan.hio.R
import com.calnovan.park.base.BaseApplication
import com.calnovan.park.base.ui.BaseActivity
import com.yanzhenjie.permission.AndPermission
import kotlinx.android.synthetic.main.chat_location_activity.*

/**
 * 地图位置显示与发送
 */
class LocationActivity : BaseActivity() {
    // Created only on the locate branch and left null when a given location is shown, so every use
    // goes through a null-safe call.
    internal var locationClient: LocationClient? = null
    // True only after a GPS or network fix; it is set back to false, with both coordinates at 0.0,
    // when a result of any other type arrives.
    internal var hasLocation = false
    internal var longitude: Double? = null
    internal var latitude: Double? = null
    // The fix's address text, which is filled because the options ask for an address.
    internal var address: String? = null

    // Set on the first showMapLocation call; onDestroy uses it to turn the location layer off.
    private var baiduMap: BaiduMap? = null

    // A single listener instance, registered with the client in initData.
    private val locationListener = LocationListener()

    inner class LocationListener : BDAbstractLocationListener() {
        internal val activity: LocationActivity
            get() = this@LocationActivity

        // When the map view cannot be found, the callback returns before storing anything and
        // before the stop call below.
        override fun onReceiveLocation(location: BDLocation) {
            if (mMapView == null) {
                return
            }
            // Only GPS and network fixes count; any other locType is treated as no location.
            when (location.locType) {
                BDLocation.TypeGpsLocation,
                BDLocation.TypeNetWorkLocation -> {
                    latitude = location.latitude
                    longitude = location.longitude
                    address = location.addrStr
                    hasLocation = true
                    showMapLocation(location.latitude, location.longitude)
                }
                else -> {
                    // The no-fix branch posts its writes to the UI thread, while the fix branch
                    // writes the fields and updates the map on the callback thread.
                    runOnUiThread {
                        longitude = 0.0
                        latitude = 0.0
                        hasLocation = false
                        mMapView?.let { it ->
                            it.map?.setMyLocationEnabled(false)
                        }
                    }
                }
            }
            // Stopping here ends updates after the first delivered result, whether it is a fix or
            // not.
            locationClient?.stop()
        }
    }

    override fun initData() {
        super.initData()
        // A missing extra reads as 0.0, and 0.0 on either coordinate selects the locate branch;
        // for example, latitude 0.0 with longitude 116.4 still locates the device.
        val latitude = intent.getDoubleExtra("latitude", 0.0)
        val longitude = intent.getDoubleExtra("longitude", 0.0)

        if (longitude != 0.0 && latitude != 0.0) {
            showMapLocation(latitude, longitude)
        } else {
            locationClient = LocationClient(applicationContext)
            locationClient?.registerLocationListener(locationListener)

            // The options are applied to the new client before permissions are requested.
            resetScreenOrientation()

            isWindowTranslucent()

            // The send menu appears only on the locate branch, so a passed-in location can only be
            // viewed.
            mTitleBar.setMenuText(R.string.app_send)
            mTitleBar.setMenuTextListener(LocationConfirmClickListener(this))
        }


    }

    companion object {
        /**
         * Stores the coordinates under the same keys that initData reads; passing 0.0 for either
         * one opens the screen in locate-and-send mode.
         */
        fun newIntent(content: Context, latitude: Double, longitude: Double): Intent {
            val intent = Intent(content, LocationActivity::class.java)
            intent.putExtra("latitude", latitude)
            intent.putExtra("longitude", longitude)

            return intent
        }

        internal fun showLocationError(activity: LocationActivity, errorMsg: String) = activity.showToast2(errorMsg)
    }

    // The map SDK is set up with the application context and GCJ02 coordinates before
    // super.onCreate runs; GCJ02 matches the coordinate type requested from the location client.
    override fun onCreate(savedInstanceState: Bundle?) {
        SDKInitializer.initialize(BaseApplication.instanceDelegate.applicationContext)
        SDKInitializer.setCoordType(CoordType.GCJ02)
        super.onCreate(savedInstanceState)
    }

    // The client is stopped if it exists; baiduMap is still null if no location was ever shown.
    override fun onDestroy() {
        super.onDestroy()
        locationClient?.stop()
        mMapView.onDestroy()

        baiduMap?.setMyLocationEnabled(false)
    }

    // The map view's pause and resume are tied to the activity's.
    override fun onPause() {
        super.onPause()
        mMapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mMapView.onResume()
    }

    // The first argument goes to the builder's latitude and the second to its longitude, so
    // callers pass latitude first, as both call sites here do.
    private fun showMapLocation(longitude: Double, latitude: Double) {
        baiduMap = mMapView.map
        baiduMap?.setMyLocationEnabled(true)

        val locationData = MyLocationData.Builder()
                .latitude(longitude)
                .longitude(latitude)
                .build()
        baiduMap?.setMyLocationData(locationData)

        // 设置缩放级别
        val level = MapStatusUpdateFactory.zoomTo(17f)
        baiduMap?.setMapStatus(level)

        // The custom marker replaces the default location icon, and FOLLOWING mode keeps the map
        // centred on the location data.
        val descriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_location_marka)
        // 地图UI配置
        val locationConfiguration = MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.FOLLOWING, true, descriptor)
        baiduMap?.setMyLocationConfiguration(locationConfiguration)
    }


    override fun getLayoutId(): Int = R.layout.chat_location_activity

    // Called only on the locate branch after the client has been created, so the options always
    // reach a client.
    private fun resetScreenOrientation() {
        val option = LocationClientOption()
        option.locationMode =
                LocationClientOption.LocationMode.Hight_Accuracy//设置定位模式：高精度
        option.setCoorType("gcj02")//设置返回的定位结果坐标系
        option.setScanSpan(1000)//设置发起定位请求的间隔（毫秒）
        option.isOpenGps = true//设置使用gps
        option.setLocationNotify(true)//设置当GPS有效时按照1S/1次频率输出GPS结果
        option.setIgnoreKillProcess(false)//设置stop时是否杀死定位进程
        option.SetIgnoreCacheException(false)//设置是否收集CRASH信息
        option.setWifiCacheTimeOut(5 * 60 * 1000)//WiFi缓存有效期5分钟
        option.setEnableSimulateGps(false)//设置不使用GPS仿真结果
        option.setIsNeedAddress(true)

        locationClient?.setLocOption(option)
    }

    // Requests storage and both location permissions in one request; the two listener classes
    // decide what happens after a grant or a denial.
    private fun isWindowTranslucent() {
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .onGranted(LocationStartPermissionListener(this))
                .onDenied(LocationPermissionDeniedListener(this))
                .start()
    }
}
