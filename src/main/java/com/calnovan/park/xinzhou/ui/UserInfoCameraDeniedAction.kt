package com.calnovan.park.xinzhou.ui

import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.helper.PermissionDialog
import com.yanzhenjie.permission.Action as a_2
import com.yanzhenjie.permission.AndPermission as b_2

internal class UserInfoCameraDeniedAction(private val activity: UserInfoActivity) : a_2<List<String>> {

    override fun onAction(deniedPermissions: List<String>) {
        // The dialog is shown only when b_2.a returns true for the denied permissions; there is no
        // finish listener, so the activity stays open.
        if (b_2.hasAlwaysDeniedPermission(activity, deniedPermissions)) {
            PermissionDialog.showPermissionDialog(activity,
                    R.string.permission_message_always_failed_camera)
        }
    }
}
