package com.calnovan.park.xinzhou.ui

import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.helper.PermissionDialog
import com.yanzhenjie.permission.Action as a_2
import com.yanzhenjie.permission.AndPermission as b_2

/**
 * Shows the permission dialog for a denied request when b_2.a returns true for the denied list.
 */
internal class PermissionDeniedCallback(private val activity: BrowserActivity) : a_2<List<String>> {

    override fun onAction(deniedPermissions: List<String>) {
        if (b_2.hasAlwaysDeniedPermission(activity, deniedPermissions)) {
            PermissionDialog.showPermissionDialog(activity, R.string.permission_message_always_failed)
        }
    }

}
