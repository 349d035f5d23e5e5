/*
 * Runs a camera QR scanner and routes each decoded result. initData styles the bars and the
 * viewfinder and registers this activity as the completion listener. onStart requests storage and
 * camera permissions each time the activity starts, and onResume and onPause forward to the
 * ScannerView. onScannerCompletion sends platform URIs to a friend request, a confirm screen or
 * the park module, other URIs to ScanResultActivity, and address-book results to
 * BusiNessCardActivity. Images picked for request code 101 are decoded with this activity as the
 * listener, so they arrive in the same callback.
 */
package com.calnovan.hio.ui.scan

import com.google.zxing.client.result.AddressBookParsedResult
import com.google.zxing.client.result.ParsedResult
import com.google.zxing.client.result.ParsedResultType
import com.google.zxing.client.result.URIParsedResult
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.barlibrary.ImmersionBar
import com.mylhyl.zxing.scanner.ScannerView
import com.mylhyl.zxing.scanner.OnScannerCompletionListener
import com.mylhyl.zxing.scanner.ScannerOptions
import com.calnovan.hio.R
import com.calnovan.hio.SchedulerProvider
import com.calnovan.hio.api.UserApi
import com.calnovan.hio.common.utils.CipherUtils
import com.calnovan.hio.common.utils.FileUtils
import com.calnovan.hio.common.utils.LogUtils
import com.calnovan.hio.data.user.QRFriendDTO
import com.calnovan.hio.data.net.ApiClient
import com.calnovan.hio.net.rx.SchedulerUtils
import com.calnovan.park.base.ui.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Route
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

@Route(path = "/hio/scanpage")
class RichScanActivity : BaseActivity(), OnScannerCompletionListener {

    /**
     * Set from the boolean extra "park". It only enables the park-module branch for platform hosts
     * whose path is not the scan endpoint.
     */
    private var parkMode = false
    /**
     * Holds the friend-request subscription so onDestroy can dispose it if the response has not
     * arrived yet.
     */
    private var scanTask: Disposable? = null

    override fun getLayoutId(): Int {
        return R.layout.scan_activity
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, RichScanActivity::class.java)
        }
    }

    override fun initData() {
        super.initData()
        val immersionBar = ImmersionBar.with(this)
        immersionBar.navigationBarColor(R.color.app_black)
        immersionBar.statusBarColor(R.color.app_black)
        immersionBar.init()
        parkMode = intent.getBooleanExtra("park", false)
        findViewById<ScannerView>(R.id.mScannerView).setOnScannerCompletionListener(this)
        val options = ScannerOptions.Builder()
        options.setLaserStyle(ScannerOptions.LaserStyle.RES_LINE, R.drawable.ic_rich_scan_line)
        options.setFrameCornerColor(ContextCompat.getColor(this, R.color.color_2cafff))
        options.setFrameCornerInside(true)
        options.setTipText(getString(R.string.scan_please_input_code))
        options.setFrameSize(270, 270)
        options.setViewfinderHide(false)
        options.setFrameCornerColor(ContextCompat.getColor(this, R.color.color_2cafff))
        findViewById<ScannerView>(R.id.mScannerView).setScannerOptions(options.build())
        findViewById<TextView>(R.id.mScanCamera).setOnClickListener(OpenCameraClickListener(this))
        findViewById<TextView>(R.id.mScanCancel).setOnClickListener(FinishClickListener(this))
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so permissions are requested again on each return to the
        // foreground. The granted and denied callbacks are CameraPermissionGranted and
        // PermissionDeniedAction, each given this activity.
        requestPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
    }

    private fun requestPermissions(vararg permissions: String) {
        com.yanzhenjie.permission.AndPermission.with(this).runtime()
                .permission(*permissions)
                .onGranted(CameraPermissionGranted(this))
                .onDenied(PermissionDeniedAction(this))
                .start()
    }

    override fun onResume() {
        // The ScannerView is resumed and paused in step with the activity's own lifecycle.
        findViewById<ScannerView>(R.id.mScannerView).onResume()
        LogUtils.Logger.log("onResume")
        super.onResume()
    }

    override fun onPause() {
        findViewById<ScannerView>(R.id.mScannerView).onPause()
        super.onPause()
    }

    /**
     * A null result only shows a not-found toast and leaves the scanner open. A non-null result of
     * any type other than URI or address book is ignored and does not finish the activity.
     */
    override fun onScannerCompletion(format: com.google.zxing.Result?, result: ParsedResult?, bitmap: Bitmap?) {
        if (result != null) {
            if (result.type == ParsedResultType.URI) {
                // 解析 二维码数据
                val ret = result as URIParsedResult
                var isPlatform = false
                val uri = Uri.parse(ret.uri)
                // Only the host of this constant is compared, ignoring case, so any scheme or path
                // on that host counts as platform.
                val platformHost = Uri.parse("http://app.example/platform-app/").host
                if (!TextUtils.isEmpty(uri.host) && uri.host.equals(platformHost, ignoreCase = true)) {
                    isPlatform = true
                }
                LogUtils.Logger.log(uri.host + ":" + uri.path)
                // Platform links on this path carry the query parameters f, a and k, and f and a
                // must both parse as integers. With a=10001 and a non-empty k, a friend request is
                // sent. With a=10002, ScanEnsureActivity opens. Anything else, or a missing k,
                // falls back to ScanResultActivity.
                if (isPlatform && !TextUtils.isEmpty(uri.path) && "/platform-app/platform/s" == uri.path) {
                    val num = uri.getQueryParameter("f")
                    val action = uri.getQueryParameter("a")
                    if (!TextUtils.isEmpty(num) && !TextUtils.isEmpty(action)) {
                        val intNum = num.toIntOrNull()
                        val intAction = action.toIntOrNull()
                        // handled stays false unless one of the two actions matched with a key,
                        // and in that case the generic result screen below is used.
                        var handled = false
                        if (intAction != null && intNum != null && intAction == 10001) {
                            //添加好友
                            val key = uri.getQueryParameter("k")
                            if (!TextUtils.isEmpty(key)) {
                                // f passes through toIntOrNull first, so f=007 is sent as "7". The
                                // activity is not finished here; the outcome is handled later by
                                // QrFriendConsumer or ScanErrorConsumer.
                                requestFriend(intNum.toString(), key)
                                handled = true
                            }
                        }
                        if (intAction != null && intNum != null && intAction == 10002) {
                            val key = uri.getQueryParameter("k")
                            if (!TextUtils.isEmpty(key)) {
                                val intent = ScanEnsureActivity.createIntent(this, intNum, intAction,
                                        key, ret.uri)
                                startActivity(intent)
                                finish()
                                handled = true
                            }
                        }
                        if (!handled) {
                            startActivity(ScanResultActivity.createIntent(this, ret.uri, true))
                            finish()
                        }
                    } else {
                        startActivity(ScanResultActivity.createIntent(this, ret.uri, true))
                        finish()
                    }
                } else if (isPlatform && !TextUtils.isEmpty(uri.path) && parkMode) {
                    /**
                     * 跳转 我的园区 模块
                     */
                    val url = ret.displayResult
                    var open = false
                    try {
                        val outUri = Uri.parse(url)
                        val host = outUri.host
                        if (host == "app.example" || host.endsWith(".app.example")) {
                            open = true
                            val postcard = ARouter.getInstance().build("/park/browser")
                            postcard.withString("BROWSER_URL_KEY", CipherUtils.Codec.toBrowserUrl(url))
                            postcard.navigation()
                        } else {
                            val postcard = ARouter.getInstance().build("/park/scanResult")
                            postcard.withBoolean("is_url", false)
                            postcard.withString("text", url)
                            postcard.navigation()
                            open = false
                        }
                        finish()
                    } catch (e: Exception) {
                        val postcard = ARouter.getInstance().build("/park/scanResult")
                        postcard.withBoolean("is_url", false)
                        postcard.withString("text", url)
                        postcard.navigation()
                        finish()
                    }
                    if (!open) {
                        startActivity(ScanResultActivity.createIntent(this, ret.uri, true))
                        finish()
                    }
                } else {
                    startActivity(ScanResultActivity.createIntent(this, ret.uri, true))
                    finish()
                }
            } else if (result.type == ParsedResultType.ADDRESSBOOK) {
                // The address book is handed to handleAddressBook, then the scanner finishes.
                val addressBook = result as AddressBookParsedResult
                handleAddressBook(addressBook)
                finish()
            }
        } else {
            showToastById(R.string.scan_not_found_code)
        }
    }

    /**
     * Turns an address-book result into BusiNessCardInfo rows: flag 1 for work phone, 0 for
     * mobile, 3 for email and 4 for company, the same flags BusiNessCardActivity reads back. Phone
     * numbers are used only when the types and numbers arrays are both present and the same
     * length.
     */
    private fun handleAddressBook(addressBook: AddressBookParsedResult) {
        var phoneNote = ""
        var workNote = ""
        val name = CipherUtils.Codec.toText(addressBook.names)
        val title = addressBook.title
        LogUtils.Logger.log("name:" + name)
        LogUtils.Logger.log("title:" + title)
        if (addressBook.phoneTypes != null && addressBook.phoneNumbers != null
                && addressBook.phoneNumbers.size == addressBook.phoneTypes.size) {
            // Numbers are matched to types by index and joined with commas per type. For example,
            // types [CELL, WORK, CELL] with numbers [111, 222, 333] give phoneNote "111,333" and
            // workNote "222". Types other than CELL or WORK are dropped.
            var cellIndex = 0
            var workIndex = 0
            for (index in addressBook.phoneTypes.indices) {
                if ("CELL".equals(addressBook.phoneTypes[index], ignoreCase = true)) {
                    if (cellIndex > 0) {
                        phoneNote += ","
                    }
                    phoneNote += addressBook.phoneNumbers[index]
                    cellIndex++
                } else if ("WORK".equals(addressBook.phoneTypes[index], ignoreCase = true)) {
                    if (workIndex > 0) {
                        workNote += ","
                    }
                    workNote += addressBook.phoneNumbers[index]
                    workIndex++
                }
            }
        }
        val email = CipherUtils.Codec.toText(addressBook.emails)
        LogUtils.Logger.log("email:" + email)
        val org = addressBook.org
        LogUtils.Logger.log("org:" + org)
        // Rows are added in this order: work phone, mobile, email, company. An empty value
        // produces no row.
        val items = arrayListOf<BusiNessCardInfo>()
        if (!TextUtils.isEmpty(workNote)) {
            val workCard = BusiNessCardInfo()
            workCard.cardInfoLeft = getString(R.string.scan_work_phone)
            workCard.cardInfoRight = workNote
            workCard.flag = 1
            items.add(workCard)
        }
        if (!TextUtils.isEmpty(phoneNote)) {//手机号 底下有拨打需要标识
            val mobileCard = BusiNessCardInfo()
            mobileCard.cardInfoLeft = getString(R.string.scan_mobile)
            mobileCard.cardInfoRight = phoneNote
            mobileCard.flag = 0
            items.add(mobileCard)
        }
        if (!TextUtils.isEmpty(email)) {//电子邮箱
            val emailCard = BusiNessCardInfo()
            emailCard.cardInfoLeft = getString(R.string.scan_email)
            emailCard.cardInfoRight = email
            emailCard.flag = 3
            items.add(emailCard)
        }
        if (!TextUtils.isEmpty(org)) {//公司
            val departmentCard = BusiNessCardInfo()
            departmentCard.cardInfoLeft = getString(R.string.scan_department)
            departmentCard.cardInfoRight = org
            departmentCard.flag = 4
            items.add(departmentCard)
        }
        val intent = if (name != null) {
            BusiNessCardActivity.createIntent(this, name, title, items)
        } else null
        startActivity(intent)
    }

    /**
     * Sends f and the key to UserApi.scanFriend on the IO scheduler. The outcome is delivered on
     * the main thread to QrFriendConsumer or ScanErrorConsumer, both given this activity.
     */
    private fun requestFriend(f: String, key: String) {
        val request = QRFriendDTO(f, key)
        scanTask = SchedulerUtils.handleResult(ApiClient.instance.create(UserApi::class.java).scanFriend(request))
                .subscribeOn(SchedulerProvider.instance.ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(QrFriendConsumer(this),
                        ScanErrorConsumer(this))

    }

    /**
     * Shows a toast by string resource on the given activity.
     */
    fun showMessageFrom(activity: RichScanActivity, messageId: Int) {
        activity.showToastById(messageId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick does nothing. Only RESULT_OK with request code 101 and a non-empty
        // resolved file path gets decoded.
        when (resultCode) {
            Activity.RESULT_CANCELED -> {
            }
            Activity.RESULT_OK -> when (requestCode) {
                101 ->
                    //获取选中图片的路径
                    if (data != null) {
                        val path = FileUtils.getPathFromUri(this, data.data)
                        if (!TextUtils.isEmpty(path)) {
                            // This activity is passed as the listener, so the decoded result comes
                            // back through onScannerCompletion.
                            com.mylhyl.zxing.scanner.decode.QRDecode.decodeQR(path, this)
                        }
                    }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing keeps a pending friend request from calling back into a destroyed activity.
        scanTask?.dispose()
    }

}
