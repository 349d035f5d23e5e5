package com.calnovan.park.xinzhou.ui

import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.helper.PermissionDialog
import com.yanzhenjie.permission.Action as a_2
import com.yanzhenjie.permission.AndPermission as b_2

internal class ScanCameraDeniedAction(val activity: ScanActivity) : a_2<List<String>> {

    override fun onAction(deniedPermissions: List<String>) {
        // Shows the dialog only when b_2.a returns true; its button finishes the scan activity.
        if (b_2.hasAlwaysDeniedPermission(activity, deniedPermissions)) {
            PermissionDialog.showPermissionDialog(activity,
                    R.string.permission_message_always_failed_camera,
                    FinishActivityClickListener(this))
        }
    }
}
