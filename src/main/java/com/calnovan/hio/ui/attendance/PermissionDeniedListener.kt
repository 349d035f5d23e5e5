/*
 * Handles denied permissions for AttendanceActivity by logging each denied permission name. If any
 * of them was permanently denied, it shows a dialog about the location permission.
 */
package com.calnovan.hio.ui.attendance

import com.calnovan.hio.R
import com.calnovan.hio.common.utils.DialogUtil
import com.calnovan.hio.common.utils.LogUtils
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission

internal class PermissionDeniedListener<in T>(private val activity: AttendanceActivity) : Action<List<String>> {

    override fun onAction(deniedPermissions: List<String>) {
        deniedPermissions.apply {
            for (permission in this) {
                LogUtils.log("permission:$permission")
            }
            // The dialog appears only when AndPermission reports a permission the user will not be
            // asked about again.
            if (AndPermission.hasAlwaysDeniedPermission(activity, this)) {
                DialogUtil.showPermissionDeniedDialog(activity, R.string.permission_message_always_failed_location)
            }
        }
    }
}
