/*
 * Scans QR codes with the camera, or from a picked image, and routes each decoded text to another
 * screen. initData sets up the ScannerView and the two buttons. Live scanning and
 * QRDecode.decodeQR both report to onScannerCompletion, because this activity is passed to each as
 * the completion listener. A portal-host URL goes to the browser route, any other text goes to the
 * scan-result route, and the activity then finishes. onStart asks for storage and camera
 * permissions each time the activity becomes visible. onPause and onResume pass the lifecycle on
 * to the scanner view.
 */
package com.calnovan.park.xinzhou.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.widget.TextView
import com.mylhyl.zxing.scanner.ScannerView
import com.mylhyl.zxing.scanner.OnScannerCompletionListener
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.base.utils.FileOpener
import com.calnovan.park.base.utils.LogUtils
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.router.ParkRouter
import com.google.zxing.client.result.ParsedResult
import com.google.zxing.Result
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/park/scan")
class ScanActivity : BaseActivity(), OnScannerCompletionListener {

    companion object {}

    override fun getLayoutId(): Int = R.layout.activity_scan

    override fun initData() {
        super.initData()

        // 扫码初始化
        findViewById<ScannerView>(R.id.mScannerView).setOnScannerCompletionListener(this)
        // Inside run the Builder is the receiver, so the options object is the value of the
        // block's last expression, build().
        val options = com.mylhyl.zxing.scanner.ScannerOptions.Builder().run {
            setLaserStyle(com.mylhyl.zxing.scanner.ScannerOptions.LaserStyle.RES_LINE, R.drawable.ic_rich_scan_line)
            setFrameCornerColor(ContextCompat.getColor(this@ScanActivity, R.color.color_2cafff))
            setFrameCornerInside(true)
            setTipText(getString(R.string.scan_please_input_code))
            setFrameSize(270, 270)
            setViewfinderHide(false)
            setFrameCornerColor(ContextCompat.getColor(this@ScanActivity, R.color.color_2cafff))
            build()
        }

        // The view has its completion listener before the options are applied, so it has somewhere
        // to report once scanning begins.
        findViewById<ScannerView>(R.id.mScannerView).setScannerOptions(options)

        findViewById<TextView>(R.id.mScanCamera).setOnClickListener {
            // pick an image to decode; the result arrives in onActivityResult with request code 101
            val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "image/*"
                addCategory(Intent.CATEGORY_OPENABLE)
            }
            // The request code 101 must match the branch in onActivityResult, or the picked image
            // is never decoded.
            startActivityForResult(intent, 101)
        }

        findViewById<TextView>(R.id.mScanCancel).setOnClickListener {
            finish()
        }
    }

    /**
     * A null ParsedResult shows a toast and leaves the scanner open. Every non-null result routes
     * somewhere and then finishes this activity, in both the normal path and the exception path.
     */
    override fun onScannerCompletion(rawResult: Result?, result: ParsedResult?, bitmap: Bitmap?) {
        if (result != null) {
            result.type
            val displayResult = result.displayResult
            try {
                // Text without a scheme or authority gives a null host, so it takes the
                // scan-result route. Any exception thrown here also falls back to that route.
                val uri = Uri.parse(displayResult)
                val encodedPath = uri.host
                if (isPortalHost(encodedPath)) {
                    ParkRouter.openBrowserEncoded(displayResult)
                } else {
                    ParkRouter.openScanResult(displayResult, false)
                }
                finish()
            } catch (e: Exception) {
                ParkRouter.openScanResult(displayResult, false)
                finish()
            }
        } else {
            showToastById(R.string.scan_no_qrcode)
        }
    }

    /**
     * Matches the exact host or any subdomain, ignoring case. For example "A.Portal.Example"
     * matches, but "xportal.example" does not, because the suffix check includes the leading dot.
     */
    private fun isPortalHost(host: String?): Boolean {
        if (host == null) {
            return false
        }
        return host.equals("portal.example", ignoreCase = true) ||
                host.endsWith(".portal.example", ignoreCase = true)
    }

    /**
     * Acts only on request 101 with RESULT_OK and non-null data. The content URI is resolved to a
     * file path, and an empty path is dropped with no feedback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (Activity.RESULT_CANCELED == resultCode) {
            return
        }

        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                101 -> if (data != null) {

                    val uri = data.data
                    val path = FileOpener.getPath(this, uri)
                    if (!TextUtils.isEmpty(path)) {
                        com.mylhyl.zxing.scanner.decode.QRDecode.decodeQR(path, this)
                    }
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    override fun onPause() {
        findViewById<ScannerView>(R.id.mScannerView).onPause()
        super.onPause()
    }

    override fun onResume() {
        findViewById<ScannerView>(R.id.mScannerView).onResume()
        LogUtils.d("onResume")
        super.onResume()
    }

    /**
     * Runs on every start, so permissions are asked for again each time the activity returns to
     * the foreground. The outcome goes to ScanPermissionAction or ScanCameraDeniedAction, each
     * given this activity.
     */
    override fun onStart() {
        super.onStart()
        requestPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
    }

    private var disposable: io.reactivex.disposables.Disposable? = null

    private fun requestPermissions(vararg permissions: String) {
        val builder = com.yanzhenjie.permission.AndPermission.with(this@ScanActivity)
        builder
                .runtime()
                .permission(*permissions)
                .onGranted(ScanPermissionAction(this))
                .onDenied(ScanCameraDeniedAction(this))
                .start()
    }

}
