package com.calnovan.park.xinzhou.ui

import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.helper.PermissionDialog
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission

/**
 * Shows the permission dialog for a denied request when AndPermission.hasAlwaysDeniedPermission returns
 * true for the denied list.
 */
internal class PermissionDeniedCallback(private val activity: BrowserActivity) : Action<List<String>> {

    override fun onAction(deniedPermissions: List<String>) {
        if (AndPermission.hasAlwaysDeniedPermission(activity, deniedPermissions)) {
            PermissionDialog.showPermissionDialog(activity, R.string.permission_message_always_failed)
        }
    }

}
