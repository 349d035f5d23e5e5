/*
 * Opens the activity's avatar picker once the permission is granted; the granted list is ignored.
 */
package com.calnovan.park.xinzhou.ui

import com.yanzhenjie.permission.Action

internal class UserInfoPermissionAction(private val activity: UserInfoActivity) : Action<List<String>> {

    override fun onAction(grantedPermissions: List<String>) {
        UserInfoActivity.openAvatarPicker(activity)
    }
}
