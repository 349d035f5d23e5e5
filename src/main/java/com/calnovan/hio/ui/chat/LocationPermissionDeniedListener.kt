package com.calnovan.hio.ui.chat

import com.calnovan.hio.R
import com.calnovan.hio.common.utils.DialogUtil
import com.calnovan.hio.common.utils.LogUtils
import com.yanzhenjie.permission.a_2
import com.yanzhenjie.permission.b_2

internal class LocationPermissionDeniedListener(private val activity: LocationActivity) : a_2<List<String>> {

    override fun a(deniedPermissions: List<String>) {
        // Every denied permission is logged before any dialog is shown.
        deniedPermissions.forEach {
            LogUtils.Logger.info("permission:$it")
        }
        // The dialog appears only when b_2.a returns true for these permissions.
        if (b_2.a(activity, deniedPermissions)) {
            DialogUtil.showPermissionDialog(activity, R.string.permission_message_always_failed_location)
        }
    }
}
