package com.calnovan.park.xinzhou.ui

import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.helper.PermissionDialog
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission

internal class UserInfoCameraDeniedAction(private val activity: UserInfoActivity) : Action<List<String>> {

    override fun onAction(deniedPermissions: List<String>) {
        // The dialog is shown only when AndPermission.hasAlwaysDeniedPermission returns true for the
        // denied permissions; there is no finish listener, so the activity stays open.
        if (AndPermission.hasAlwaysDeniedPermission(activity, deniedPermissions)) {
            PermissionDialog.showPermissionDialog(activity,
                    R.string.permission_message_always_failed_camera)
        }
    }
}
