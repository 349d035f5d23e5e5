/*
 * Runs when location permissions are refused: it logs every refused permission name, then may show
 * a dialog about the location permission.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.R
import com.calnovan.hio.common.utils.DialogUtil
import com.calnovan.park.base.utils.LogUtils
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission

internal class LocationPermissionDeniedListener(private val activity: LocationActivity) : Action<List<String>> {

    override fun onAction(deniedPermissions: List<String>) {
        // Each name is logged separately, prefixed with "permission:".
        deniedPermissions.forEach {
            LogUtils.info("permission:$it")
        }
        // The dialog appears only when AndPermission.hasAlwaysDeniedPermission returns true for these permissions.
        if (AndPermission.hasAlwaysDeniedPermission(activity, deniedPermissions)) {
            // The dialog is shown over the location activity using the always-failed location
            // message string.
            DialogUtil.showPermissionDialog(activity, R.string.permission_message_always_failed_location)
        }
    }
}
