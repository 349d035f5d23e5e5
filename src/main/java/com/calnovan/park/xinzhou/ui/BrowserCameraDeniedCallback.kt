/*
 * Handles permissions denied from BrowserActivity. It shows a dialog with the camera message only
 * when AndPermission reports some permission in the list as always denied; otherwise it does
 * nothing.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.helper.PermissionDialog
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission

internal class BrowserCameraDeniedCallback(private val activity: BrowserActivity) : Action<List<String>> {
    override fun onAction(list: List<String>) {
        if (AndPermission.hasAlwaysDeniedPermission(activity, list)) {
            PermissionDialog.showPermissionDialog(activity, R.string.permission_message_always_failed_camera)
        }
    }
}
