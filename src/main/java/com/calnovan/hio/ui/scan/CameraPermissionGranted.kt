package com.calnovan.hio.ui.scan

import com.mylhyl.zxing.scanner.ScannerView
import com.calnovan.hio.R
import com.yanzhenjie.permission.a_2

internal class CameraPermissionGranted(private val activity: RichScanActivity) : a_2<List<String>> {

    override fun a(data: List<String>) {
        // Runs once the camera permission is granted.
        activity.findViewById<ScannerView>(R.id.mScannerView).onResume()
    }
}
