/*
 * Business-trip clock-in screen that shows a Baidu map, locates the device with a LocationClient
 * and submits a business-trip attendance record through AttendancePresenterImpl2. The location
 * listener records locationState (0 pending, 1 failed, 2 located) and posts each usable fix to the
 * UI thread. There the coordinates and address are stored, the marker is redrawn and location
 * updates stop. Clocking in is refused until the state is 2, and a successful submission reloads
 * the sign-in list, which refills the shared infoList behind the adapter. mLocClient and mAdapter
 * are lateinit and are assigned only in initData.
 */
package com.calnovan.hio.ui.attendance

import android.annotation.TargetApi
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.model.LatLng
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.AvatarLoader
import com.calnovan.hio.common.utils.PermissionUtils
import com.calnovan.hio.data.attendance.AttendanceDTO
import com.calnovan.hio.data.attendance.AttendanceData
import com.calnovan.hio.data.attendance.QueryBusinessAttendanceData
import com.calnovan.hio.widget.TitleBar
import com.calnovan.hio.widget.dialog.DialogClockErorrFragment
import com.calnovan.park.base.ui.BaseActivity
import kotlin.properties.Delegates

/**
 * 类描述：公务出差
 */
class BusinessTripActivity : BaseActivity(), AttendanceView2, View.OnClickListener {

    companion object {

        /**
         * The tender id is stored under the key "tenId", which initData reads back.
         */
        fun createIntent(context: Context, userId: String?, tendId: String?): Intent {
            return Intent(context, BusinessTripActivity::class.java).apply {
                putExtra("userId", userId)
                putExtra("tenId", tendId)
            }
        }
    }

    /**
     * 0 means a fix is pending, 1 that the last callback had no GPS or network fix, and 2 that a
     * usable fix arrived. Starting or retrying location resets it to 0.
     */
    private var locationState = 0
    private var hasError: Boolean = false
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    private var address: String? = null
    private var mapView: MapView? = null
    private var baiduMap: BaiduMap? = null
    /**
     * Reading this before initData assigns it from the intent throws IllegalStateException.
     */
    private var userId: String by Delegates.notNull<String>()
    private var tenId: String? = null
    private lateinit var mAdapter: AttendanceListAdapter

    /**
     * The adapter holds this same list instance, so showSignInfoList changes it in place rather
     * than replacing it.
     */
    private var infoList: MutableList<QueryBusinessAttendanceData> = ArrayList()

    private lateinit var mLocClient: LocationClient
    private var receiver: BaiduSDKReceiver? = null

    private var locationListener = BaiduLocationListener()

    private val mPresenter: AttendancePresenterImpl2 by lazy(AttendancePresenterFactory2)

    /**
     * The SDK is initialized with GCJ02 coordinates before super.onCreate runs. This matches the
     * "gcj02" coordinate type set on the location client.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        SDKInitializer.initialize(applicationContext)
        SDKInitializer.setCoordType(CoordType.GCJ02)
        super.onCreate(savedInstanceState)
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 12 is the request code passed to requestLocationPermission in initData. The client
        // restarts whatever the grant result is.
        if (requestCode == 12) {
            mLocClient.restart()
        }
    }

    override fun onResume() {
        mapView?.onResume()
        super.onResume()
    }

    override fun onPause() {
        mapView?.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        // Stops location updates and tears down the map and the receiver that initData registered.
        mLocClient.stop()
        mapView?.onDestroy()
        unregisterReceiver(receiver)
        super.onDestroy()
        mPresenter.detachView()
    }

    override fun initData() {
        super.initData()
        mPresenter.attachView(this)
        mapView = findViewById<View>(R.id.mBusniessMapView) as MapView
        // The permission request is asynchronous, and its answer arrives in
        // onRequestPermissionsResult under code 12.
        PermissionUtils.requestLocationPermission(this, 12)
        baiduMap = mapView?.map
        val mode = MyLocationConfiguration.LocationMode.NORMAL
        val status = MapStatusUpdateFactory
                .zoomTo(15F)
        baiduMap?.setMapStatus(status)
        setupMapView()
        // Shows the my-location layer in NORMAL mode with direction enabled and no custom marker
        // icon.
        baiduMap?.setMyLocationConfigeration(MyLocationConfiguration(mode, true, null))
        initLocationClient()

        // These action strings are matched exactly in BaiduSDKReceiver.
        val filter = IntentFilter().apply {
            addAction("permission check error")
            addAction("network error")
        }
        receiver = BaiduSDKReceiver()
        registerReceiver(receiver, filter)

        // Updates start here. locationState is then set to 0, so clock-in waits for a fix.
        mLocClient.start()
        locationState = 0

        findViewById<TitleBar>(R.id.mBusinessTitle).setMenuTextListener(RetryLocationClickListener(this))
        findViewById<TextView>(R.id.mBClock).setOnClickListener(this)
        // The !! makes a missing userId extra crash here. A missing tenId only skips loading the
        // sign-in list.
        userId = intent.getStringExtra("userId")!!
        tenId = intent.getStringExtra("tenId")
        tenId?.let { mPresenter.loadSignInfo(userId, it) }

        findViewById<RecyclerView>(R.id.mBusinessSigninfoList)
                .setLayoutManager(LinearLayoutManager(this@BusinessTripActivity))
        mAdapter = AttendanceListAdapter(infoList)
        findViewById<RecyclerView>(R.id.mBusinessSigninfoList)
                .setAdapter(mAdapter)

    }

    override fun getLayoutId(): Int = R.layout.attendance_business_trip_activity

    override fun onClick(v: View?) {
        if (v?.id == R.id.mBClock) {
            clockIn()
        }
    }

    private fun showErrorDialog(msg: String, code: Int) {
        DialogClockErorrFragment.createInstance(msg, info = code)
                .show(supportFragmentManager, "error_dialog")
    }

    /**
     * A successful clock-in only refreshes the sign-in list, and the returned record is not
     * displayed.
     */
    override fun showAttendance(signTime: AttendanceData) {
        tenId?.let { mPresenter.loadSignInfo(userId, it) }
    }

    override fun showSignInfoList(infoList: List<QueryBusinessAttendanceData>) {
        // The parameter shadows the field, hence the qualified this.
        this@BusinessTripActivity.infoList.clear()
        this@BusinessTripActivity.infoList.addAll(infoList)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Every request error is shown with info 2, whatever the server code was.
     */
    override fun showRequestError(code: Int, msg: String) {
        showErrorDialog(msg, 2)
        hasError = true
    }

    inner class BaiduLocationListener : BDLocationListener {
        override fun onReceiveLocation(location: BDLocation?) {
            // Only GPS and network fix types count as located, and a null location or any other
            // type marks the attempt as failed. UI work is posted with runOnUiThread because this
            // callback is not run on the UI thread.
            if (location != null && (location.locType == BDLocation.TypeGpsLocation || location.locType == BDLocation.TypeNetWorkLocation)) {
                locationState = 2
                runOnUiThread(LocationUpdateTask(location))
            } else {
                locationState = 1
            }
        }
    }

    private fun setupMapView() {
        mapView?.setLongClickable(true)
    }

    private fun initLocationClient() {
        mLocClient = LocationClient(this)
        mLocClient.registerLocationListener(locationListener)
        val option = LocationClientOption().apply {
            // The client uses high-accuracy mode with GPS and GCJ02 coordinates. It repeats a fix
            // every 2000 ms until stopped, and addrType "all" requests the address text stored in
            // address.
            locationMode = LocationClientOption.LocationMode.Hight_Accuracy
            isOpenGps = true
            setCoorType("gcj02")
            scanSpan = 2000
            addrType = "all"
        }
        mLocClient.locOption = option
    }

    private fun clockIn() {
        if (checkLocationReady()) {
            // The type and mobile data type are fixed constants, and the coordinates and address
            // come from the last fix stored by LocationUpdateTask.
            val dto = AttendanceDTO(latitude = latitude, longitude = longitude,
                    signAddress = address, type = AttendanceDTO.TYPE_BUSINESS_TRIP, mobileDataType = AttendanceDTO.MOBILE_DATA_TYPE_WIFI)
            mPresenter.submitAttendance(dto)
        }
    }

    private fun checkLocationReady(): Boolean {
        // For example, a tap just after a retry finds state 0 and shows the progress toast. After
        // a failed callback, state 1 shows the failure toast. Only state 2 returns true.
        if (locationState == 0) {
            showToast2(getString(R.string.clock_attendance_location_progress))
            return false
        } else if (locationState == 1) {
            showToast2(getString(R.string.clock_attendance_location_failed))
            return false
        }
        return true
    }

    /**
     * Maps the two SDK actions registered in initData to toasts and ignores any other action.
     */
    inner class BaiduSDKReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val s = intent.action
            val st1 = resources.getString(R.string.location_network_error)
            when {
                s == "permission check error" -> {
                    val st2 = resources.getString(R.string.location_please_check)
                    showToast2(st2)
                }
                s == "network error" -> showToast2(st1)
            }
        }
    }

    private inner class LocationUpdateTask(private val location: BDLocation) : Runnable {

        override fun run() {
            // Returns without storing the fix when the title bar view cannot be found.
            findViewById<TitleBar>(R.id.mBusinessTitle) ?: return
            latitude = location.latitude
            longitude = location.longitude
            address = location.addrStr
            findViewById<TextView>(R.id.mBusniessAdress).text = getString(R.string.attendance_text, address)
            // Stopping after the first good fix gives one location per start. The retry menu or
            // the permission result starts the client again.
            mLocClient.stop()
            refreshMarker()
        }
    }

    private fun refreshMarker() {
        // Clearing first leaves a single marker. The camera then animates to zoom 18 on the fix,
        // closer than the initial zoom of 15.
        baiduMap?.clear()
        val lng = LatLng(latitude, longitude)
        val ooA = MarkerOptions()
                .position(lng)
                .icon(BitmapDescriptorFactory.fromBitmap(AvatarLoader.loadAvatarBitmap(this)))
                .zIndex(4)
                .draggable(true)
        baiduMap?.addOverlay(ooA)

        val update = MapStatusUpdateFactory.newLatLngZoom(lng, 18F)
        baiduMap?.animateMapStatus(update)
    }

    private class RetryLocationClickListener(private val activity: BusinessTripActivity) :
            View.OnClickListener {

        /**
         * Restarting resets the state to 0, so clock-in is refused until the new fix arrives.
         */
        override fun onClick(v: View?) {
            activity.apply {
                mLocClient.start()
                locationState = 0
            }
        }
    }

}
