/*
 * Resumes the scanner view once the camera permission is granted; the list of granted permissions
 * is not read.
 */
package com.calnovan.park.xinzhou.ui

import com.mylhyl.zxing.scanner.ScannerView
import com.calnovan.park.xinzhou.R
import com.yanzhenjie.permission.Action

internal class ScanPermissionAction(private val activity: ScanActivity) : Action<List<String>> {

    override fun onAction(grantedPermissions: List<String>) {
        activity.findViewById<ScannerView>(R.id.mScannerView).onResume()
    }
}
