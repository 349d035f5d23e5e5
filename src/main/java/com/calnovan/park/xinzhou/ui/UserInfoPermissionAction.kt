package com.calnovan.park.xinzhou.ui

import com.yanzhenjie.permission.Action as a_2

internal class UserInfoPermissionAction(private val activity: UserInfoActivity) : a_2<List<String>> {

    /**
     * Opens the avatar picker once the permissions are granted.
     */
    override fun onAction(grantedPermissions: List<String>) {
        UserInfoActivity.openAvatarPicker(activity)
    }
}
