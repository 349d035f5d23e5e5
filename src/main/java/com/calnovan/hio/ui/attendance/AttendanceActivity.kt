/*
 * Runs the attendance screen: it shows today's clock-in and clock-out state and lets the user
 * clock in at the current location. initData attaches the presenter, sets up location, requests
 * permissions and asks the presenter for today's sign info. The presenter answers through the
 * AttendanceView callbacks, and showQueryResult stores the work times and colours the two labels.
 * LocationReceiver records each fix in locationStatus and the coordinates, and doSign only sends a
 * clock request once a fix, the query result and both work times are present. After a sign result,
 * a delayed handler message clears the success texts 5 s later.
 */
package com.calnovan.hio.ui.attendance

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.TextView
import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.CipherUtils
import com.calnovan.hio.common.utils.DateUtils
import com.calnovan.hio.common.utils.FontManager
import com.calnovan.hio.data.attendance.AttendanceDTO
import com.calnovan.hio.data.attendance.AttendanceData
import com.calnovan.hio.data.attendance.QueryAttendanceData
import com.calnovan.hio.ui.home.BrowserActivity
import com.calnovan.hio.widget.dialog.DialogClockErorrFragment
import com.calnovan.hio.widget.pickdate.PickDateUtils
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.base.utils.AccountHelper
import com.yanzhenjie.permission.AndPermission
import kotlinx.android.synthetic.main.attendance_activity.*
import java.lang.ref.WeakReference

class AttendanceActivity : BaseActivity(), AttendanceView, View.OnClickListener {


    private var signAttempts = 0
    /**
     * Set when a clock request starts; resetSigning clears it when a query result or a new
     * location fix arrives.
     */
    private var signing = false
    private var longitude = 0.0
    private var latitude = 0.0
    /**
     * Assigned only by a successful fix, which also sets locationStatus to 2, so doSign reads it
     * only after it has been set.
     */
    private lateinit var address: String
    /**
     * 0 means no fix yet (set again on each resume), 1 means the last callback had no usable fix,
     * and 2 means a GPS or network fix; checkLocation acts on these values.
     */
    private var locationStatus = 0
    /**
     * onResume and onPause start and stop this client, so initLocation must build it before those
     * run.
     */
    internal lateinit var locationClient: LocationClient

    /**
     * Comes from the "tenId" extra; when null or empty, the account's tenant id is used instead,
     * both for the query and for the URL.
     */
    private var tenantId: String? = null
    private var signInTime: String? = null
    private var signOutTime: String? = null
    /**
     * Filled from the query result; hasWorkTimes requires both to be non-empty before signing is
     * allowed.
     */
    internal var workInTime: String? = null
    internal var workOutTime: String? = null
    private var signInAddress: String? = null
    private var signOutAddress: String? = null
    /**
     * Turns true only in showQueryResult, so taps on clock do nothing until the first query result
     * arrives.
     */
    private var queryLoaded = false
    /**
     * Cleared when the signing animation starts and set again after a clock error; listeners read
     * it through isCanSign.
     */
    private var canSign = false
    /**
     * Holds the activity only weakly, so a pending 5 s message does not keep a finished screen
     * alive; onDestroy also drops pending messages.
     */
    private val handler = MyHandler(WeakReference(this))

    /**
     * Built by the factory on first access, which is the attachView call in initData.
     */
    private val mPresenter: AttendancePresenterImpl by lazy(AttendancePresenterFactory)
    private val locationListener = LocationReceiver()
    override fun getLayoutId(): Int {
        return R.layout.attendance_activity
    }

    /**
     * attachView comes before any presenter call, and the location client is built before
     * permissions are requested. The query then passes the text "false" as its third argument.
     */
    override fun initData() {
        super.initData()
        initTitleBar()
        mPresenter.attachView(this)

        tenantId = intent.getStringExtra("tenId")

        initLocation()
        requestPermissions()
        initDateViews()

        mMine.setOnClickListener(this)
        mTrip.setOnClickListener(this)
        mClock.setOnClickListener(this)

        userId = AccountHelper.getUserId()
        if (tenantId.isNullOrEmpty()) {
            mPresenter.querySignInfo(userId, AccountHelper.getTenantId(), false.toString())
        } else {
            mPresenter.querySignInfo(userId, tenantId!!, false.toString())
        }
    }

    private var userId: String = ""

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.mClock -> {
                doSign()
            }
            R.id.mTrip -> {
                startActivity(BusinessTripActivity.createIntent(this, userId, tenantId))
            }
            R.id.mMine -> {
                // The URL built below is encoded with CipherUtils before the browser screen
                // receives it.
                startActivity(BrowserActivity.createIntent(this, CipherUtils.encode(buildAttendanceUrl(
                        "/static/hr/mobile/kq_my_sign.html"))))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching first and then removing the messages stops the delayed clear from touching a
        // destroyed screen.
        mPresenter.detachView()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        locationClient.stop()
    }

    override fun onResume() {
        super.onResume()
        locationClient.start()
        // A fix taken before the pause still leaves its coordinates in place, but status 0 blocks
        // signing until a new callback arrives after resume.
        locationStatus = 0
    }

    /**
     * 在地址后拼接上tenantId,accessToken等参数
     * @param valueUrl 地址
     */
    fun buildAttendanceUrl(valueUrl: String): String {
        // For "/static/hr/mobile/kq_my_sign.html" the result is that path, then "?tendId=", the
        // tenant, "&accessToken=", the token type, a space and the browser token.
        var urlStr = ""
        // Appends the tenant id, and the token type and session token joined by a space, as query
        // text; the result is encoded before it is passed to the browser screen.
        urlStr += valueUrl +
                "?tendId=" + (if (tenantId.isNullOrEmpty()) AccountHelper.getTenantId() else tenantId) +
                "&accessToken=" + AccountHelper.getTokenType() +
                " " + AccountHelper.getLoginBrowserToken()
        return urlStr
    }

    // ----------------------------- AttendanceView -------------------------------

    override fun showMessage(msg: String) {
        mSignedSuccess.text = msg
        // Message 1 reaches MyHandler after 5000 ms and clears the success text and time through
        // isWindowTranslucent.
        handler.sendEmptyMessageDelayed(1, 5000)
        hideLoading()
    }

    override fun showError(error: String) {
        // Type 1 is used for general errors; clock errors pass type 2.
        showErrorDialog(error, 1)
    }

    /**
     * setStatusColor maps each value to a circle drawable and a text colour.
     */
    enum class SignStatus {
        BLUE, RED, GREEN
    }

    override fun showAttendance(signTime: AttendanceData) {
        // Both branches fill the signed-in label; the signed-out label is only changed when the
        // response carries a sign-out time.
        if (TextUtils.isEmpty(signTime.signOutTime)) {
            mSignedIn.text = getString(R.string.clock_attendance_signed_in_label, signTime.signInTime)
            setStatusColor(mSignedIn, SignStatus.GREEN)
        } else {
            mSignedIn.text = getString(R.string.clock_attendance_signed_in_label, signTime.signInTime)
            setStatusColor(mSignedIn, SignStatus.GREEN)
            mSignedOut.text = getString(R.string.clock_attendance_signed_out_label, signTime.signOutTime)
            setStatusColor(mSignedOut, SignStatus.GREEN)
        }
        mSignedSuccess.text = getString(R.string.clock_attendance_signed_success)
        mSignedTime.text = signTime.thisSignTime
        handler.sendEmptyMessageDelayed(1, 5000)
        hideLoading()
    }

    override fun showAttendanceError(code: Int, msg: String) {
        // 打卡异常
        showErrorDialog(msg, 2)
        hideLoading()
        // Signing is enabled again, and the success texts are cleared at once instead of after the
        // 5 s delay.
        canSign = true
        isWindowTranslucent()
    }

    /**
     * For each of in and out, a non-empty time gives a green label with that time. With an empty
     * time the label reads unsigned, and it turns red when DateUtils.isOverdue reports the work
     * time as passed, otherwise blue. For example, an empty signInTime with an overdue workInTime
     * gives a red unsigned-in label.
     */
    override fun showQueryResult(result: QueryAttendanceData) {
        signInTime = result.signInTime
        signOutTime = result.signOutTime
        workInTime = result.workInTime
        workOutTime = result.workOutTime
        signInAddress = result.signInAddress.toString()
        signOutAddress = result.signOutAddress
        mHoliday.text = result.shiftName
        queryLoaded = true
        if (!TextUtils.isEmpty(result.signInTime)) {
            mSignedIn.text = getString(R.string.clock_attendance_signed_in_label, result.signInTime)
            setStatusColor(mSignedIn, SignStatus.GREEN)
        } else {
            mSignedIn.text = getString(R.string.clock_attendance_unsigned_in)
            if (DateUtils.isOverdue(result.workInTime.toString(), true)) {
                setStatusColor(mSignedIn, SignStatus.RED)
            } else {
                setStatusColor(mSignedIn, SignStatus.BLUE)
            }
        }

        if (!TextUtils.isEmpty(result.signOutTime)) {
            mSignedOut.text = getString(R.string.clock_attendance_signed_out_label, result.signOutTime)
            setStatusColor(mSignedOut, SignStatus.GREEN)
        } else {
            mSignedOut.text = getString(R.string.clock_attendance_unsigned_out)
            if (DateUtils.isOverdue(result.workOutTime.toString(), true)) {
                setStatusColor(mSignedOut, SignStatus.RED)
            } else {
                setStatusColor(mSignedOut, SignStatus.BLUE)
            }
        }
        resetSigning()
    }

    // -------------------------------- private methods --------------------------------

    private fun setStatusColor(view: TextView, status: SignStatus) {
        var drawable = ContextCompat.getDrawable(this, R.drawable.shape_clock_circle_blue)
        when (status) {
            SignStatus.BLUE -> {
                view.setTextColor(ContextCompat.getColor(this, R.color.color_009EFF))
            }
            SignStatus.RED -> {
                drawable = ContextCompat.getDrawable(this, R.drawable.shape_clock_circle_red)
                view.setTextColor(ContextCompat.getColor(this, R.color.color_f35959))
            }
            SignStatus.GREEN -> {
                drawable = ContextCompat.getDrawable(this, R.drawable.shape_clock_circle_green)
                view.setTextColor(ContextCompat.getColor(this, R.color.color_0ED7A8))
            }
        }
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        view.setCompoundDrawables(drawable, null, null, null)
    }

    /**
     * Applies the DIN typeface to the numeric views and fills in today's day, week and month.
     */
    private fun initDateViews() {
        val tf = FontManager.getDinTypeface(this)
        mDay.typeface = tf
        mMonth.typeface = tf
        mSignedIn.typeface = tf
        mSignedOut.typeface = tf
        mSignedTime.typeface = tf

        mDay.text = PickDateUtils.getCurrentDay()
        mWeek.text = PickDateUtils.getCurrentWeek()
        mMonth.text = getString(R.string.clock_attendance_month, PickDateUtils.getCurrentMonth())
    }

    /**
     * 显示笑脸进度图
     */
    private fun showSmileProgressImage() {
        mSmileProgress.setImageResource(R.drawable.ic_home_smile_left)
    }


    /**
     * With a 30000 ms scan span the client keeps reporting a fix every 30 s while it is started.
     * Address lookup is on, so addrStr is filled in for the clock request.
     */
    private fun initLocation() {
        locationClient = LocationClient(this)
        locationClient.registerLocationListener(locationListener)
        val option = LocationClientOption()
        option.isOpenGps = true
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
        option.setCoorType("gcj02")
        option.setScanSpan(30000)
        option.setIsNeedAddress(true)
        locationClient.locOption = option
    }

    private fun initTitleBar() {
        mTitleBar.setMenuImageListener(AttendanceClockListener(this))
    }

    /**
     * Shows a toast and returns false for status 0 or 1; any other value (only 2 is ever set)
     * passes.
     */
    private fun checkLocation(): Boolean {
        when (locationStatus) {
            0 -> {
                showToast2(getString(R.string.clock_attendance_location_progress))
                return false
            }
            1 -> {
                showToast2(getString(R.string.clock_attendance_location_failed))
                return false
            }
            else -> return true
        }
    }

    private fun hasWorkTimes(): Boolean {
        return !TextUtils.isEmpty(workInTime) && !TextUtils.isEmpty(workOutTime)
    }

    private fun doSign() {
        // checkLocation runs first, so a location toast still appears when the query has not
        // loaded. When the location is fine but the query or the work times are missing, the tap
        // gives no feedback.
        if (checkLocation() && queryLoaded && hasWorkTimes()) {
            signing = true
            startSigningAnimation()
            // User and tenant are left to the DTO's defaults (the account's), and the request is
            // marked normal type with Wi-Fi data type regardless of the actual connection.
            val dto = AttendanceDTO(type = AttendanceDTO.TYPE_NORMAL,
                                    longitude = longitude,
                                    latitude = latitude,
                                    signAddress = address,
                                    mobileDataType = AttendanceDTO.MOBILE_DATA_TYPE_WIFI)
            mPresenter.clockIn(dto)
        }
    }

    /**
     * Spins the loading image with the endless animation from resetScreenOrientation until
     * hideLoading clears it.
     */
    private fun startLoadingAnimation() {
        mSmileLoading.startAnimation(resetScreenOrientation())
        mSmileLoading.visibility = View.VISIBLE
    }

    /**
     * canSign is cleared here. The progress image then turns from 180 to 0 degrees around its
     * horizontal centre and top edge, linearly over 1.5 s, and SmileAnimationListener receives its
     * events.
     */
    private fun startSigningAnimation() {
        startLoadingAnimation()
        canSign = false
        mSmileBg.setImageResource(R.drawable.ic_home_smile_blue)
        showSmileProgressImage()
        val rotateAnimation = RotateAnimation(180.toFloat(), 0.toFloat(),
                                              Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f)
        rotateAnimation.interpolator = LinearInterpolator()
        rotateAnimation.setAnimationListener(SmileAnimationListener(this))
        rotateAnimation.duration = 1500L
        mSmileProgress.visibility = View.VISIBLE
        mSmileProgress.startAnimation(rotateAnimation)
    }

    /**
     * Asks at runtime for storage and location permissions; the grant and deny results go to
     * listeners that hold this activity.
     */
    private fun requestPermissions() {
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                .onGranted(PermissionGrantListener<List<String>>(this))
                .onDenied(PermissionDeniedListener<List<String>>(this))
                .start()
    }

    /**
     * Acts only while a request is in progress, so callbacks outside a sign leave signAttempts
     * alone.
     */
    private fun resetSigning() {
        if (signing) {
            signAttempts = 0
            signing = false
        }
    }

    private fun hideLoading() {
        mSmileLoading.clearAnimation()
        mSmileLoading.visibility = View.GONE
    }

    /**
     * Only GPS or network location types count as a fix. Anything else, including a null location,
     * sets status 1 and keeps the previous coordinates.
     */
    private inner class LocationReceiver : BDLocationListener {

        override fun onReceiveLocation(location: BDLocation?) {
            if (location != null
                    && (location.locType == BDLocation.TypeGpsLocation
                            || location.locType == BDLocation.TypeNetWorkLocation)) {
                locationStatus = 2
                longitude = location.longitude
                latitude = location.latitude
                address = location.addrStr
                resetSigning()
            } else {
                locationStatus = 1
            }
        }
    }

    /**
     * Builds a new full turn around the view's centre, 3 s per turn, that restarts forever.
     */
    fun resetScreenOrientation(): RotateAnimation {
        val rotateAnimation =
                RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F)
        rotateAnimation.duration = 3000L
        rotateAnimation.repeatMode = Animation.RESTART
        rotateAnimation.repeatCount = Animation.INFINITE
        rotateAnimation.interpolator = LinearInterpolator()
        return rotateAnimation
    }

    private class MyHandler(private val activityRef: WeakReference<AttendanceActivity>)
        : Handler() {

        /**
         * Ignores the message's what value: any message clears the success texts, and nothing
         * happens once the activity is gone.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = activityRef.get()
            activity?.isWindowTranslucent()
        }
    }

    /**
     * Restores the blue smile background and empties the success text and the sign time.
     */
    fun isWindowTranslucent() {
        mSmileBg.setImageResource(R.drawable.ic_home_smile_blue)
        mSignedSuccess.text = ""
        mSignedTime.text = ""
    }

    private fun showErrorDialog(msg: String, type: Int) {
        // Each call creates a new dialog fragment and shows it under the tag "error_dialog".
        DialogClockErorrFragment.createInstance(msg, type).show(supportFragmentManager, "error_dialog")
    }

    /**
     * 创建启动本页面的Intent
     */
    companion object Launcher {

        /**
         * No "tenId" extra is set here, so the screen falls back to the account's tenant id.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, AttendanceActivity::class.java)
        }

        /**
         * initData reads this extra; a null or empty value falls back to the account's tenant id.
         */
        fun createIntentForTenant(context: Context, tenId: String?): Intent {
            val intent = Intent(context, AttendanceActivity::class.java)
            intent.putExtra("tenId", tenId)
            return intent
        }
    }

    // Names the listeners beside this screen read.
    val isQueryLoaded: Boolean
        get() = queryLoaded

    val isCanSign: Boolean
        get() = canSign

    /**
     * Exposes the same check that doSign applies to workInTime and workOutTime.
     */
    fun checkWorkTimes(): Boolean = hasWorkTimes()
}
