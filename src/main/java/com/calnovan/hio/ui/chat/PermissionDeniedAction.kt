/*
 * Runs when permissions are denied. A dialog with the camera-permission text appears only when
 * AndPermission.hasAlwaysDeniedPermission returns true; otherwise nothing happens.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.R
import com.calnovan.hio.common.utils.DialogUtil
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission

internal class PermissionDeniedAction<T>(private val activity: GroupSettingActivity) : Action<List<String>> {

    override fun onAction(permissions: List<String>?) {
        if (AndPermission.hasAlwaysDeniedPermission(activity, permissions)) {
            DialogUtil.show(activity, R.string.permission_message_always_failed_camera)
        }
    }
}
