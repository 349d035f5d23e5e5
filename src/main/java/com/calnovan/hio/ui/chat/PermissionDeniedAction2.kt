/*
 * Runs when a permission request is refused. It shows the camera permission dialog only if
 * AndPermission reports a permission in the passed list as always denied; otherwise nothing
 * happens.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.R
import com.calnovan.hio.common.utils.DialogUtil
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission

internal class PermissionDeniedAction2(
        private val activity: GroupCreateActivity
) : Action<List<String>> {

    override fun onAction(users: List<String>) {
        if (AndPermission.hasAlwaysDeniedPermission(activity, users)) {
            DialogUtil.showPermissionDialog(activity,  R.string.permission_message_always_failed_camera)
        }
    }
}
