/*
 * Reacts to a denied camera permission on the scan screen. Only a permanent denial brings up a
 * permission dialog, and that dialog's button closes the scan activity.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.helper.PermissionDialog
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission

/**
 * activity is public so that FinishActivityClickListener can reach it through its owner.
 */
internal class ScanCameraDeniedAction(val activity: ScanActivity) : Action<List<String>> {

    override fun onAction(deniedPermissions: List<String>) {
        // Shows the dialog only when AndPermission.hasAlwaysDeniedPermission returns true; its button
        // finishes the scan activity.
        if (AndPermission.hasAlwaysDeniedPermission(activity, deniedPermissions)) {
            PermissionDialog.showPermissionDialog(activity,
                    R.string.permission_message_always_failed_camera,
                    FinishActivityClickListener(this))
        }
    }
}
