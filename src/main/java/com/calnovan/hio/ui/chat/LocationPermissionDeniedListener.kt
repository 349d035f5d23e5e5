package com.calnovan.hio.ui.chat

import com.calnovan.hio.R
import com.calnovan.hio.common.utils.DialogUtil
import com.calnovan.park.base.utils.LogUtils
import com.yanzhenjie.permission.Action as a_2
import com.yanzhenjie.permission.AndPermission as b_2

internal class LocationPermissionDeniedListener(private val activity: LocationActivity) : a_2<List<String>> {

    override fun onAction(deniedPermissions: List<String>) {
        // Every denied permission is logged before any dialog is shown.
        deniedPermissions.forEach {
            LogUtils.info("permission:$it")
        }
        // The dialog appears only when b_2.a returns true for these permissions.
        if (b_2.hasAlwaysDeniedPermission(activity, deniedPermissions)) {
            DialogUtil.showPermissionDialog(activity, R.string.permission_message_always_failed_location)
        }
    }
}
