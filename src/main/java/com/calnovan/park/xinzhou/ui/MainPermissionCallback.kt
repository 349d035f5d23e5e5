/*
 * Logs each denied permission, and if any has been denied permanently, shows a dialog that
 * explains the permissions are needed.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.utils.LogUtils
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.helper.PermissionDialog
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission

internal class MainPermissionCallback(private val activity: MainActivity) : Action<List<String>> {

    override fun onAction(deniedPermissions: List<String>) {
        for (permission in deniedPermissions) {
            LogUtils.log("denied:$permission")
        }
        // The dialog appears only for permanent denials, because those can no longer be requested
        // again from the app.
        if (AndPermission.hasAlwaysDeniedPermission(activity, deniedPermissions)) {
            PermissionDialog.showPermissionDialog(activity, R.string.permission_message_all)
        }
    }
}
