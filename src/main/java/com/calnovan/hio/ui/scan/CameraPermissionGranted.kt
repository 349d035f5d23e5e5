/*
 * Camera-permission grant callback that resumes the activity's ScannerView, so scanning starts
 * once access is allowed.
 */
package com.calnovan.hio.ui.scan

import com.mylhyl.zxing.scanner.ScannerView
import com.calnovan.hio.R
import com.yanzhenjie.permission.Action

internal class CameraPermissionGranted(private val activity: RichScanActivity) : Action<List<String>> {

    override fun onAction(data: List<String>) {
        activity.findViewById<ScannerView>(R.id.mScannerView).onResume()
    }
}
