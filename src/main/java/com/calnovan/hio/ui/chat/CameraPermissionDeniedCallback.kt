/*
 * Runs with the denied permission list and shows the always-failed camera dialog only when
 * AndPermission reports one of them as always denied; otherwise it does nothing.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.R
import com.calnovan.hio.common.utils.DialogUtil
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission

class CameraPermissionDeniedCallback<T>(private val activity: ChatActivity) : Action<List<String>> {
    override fun onAction(permissions: List<String>) {
        if (AndPermission.hasAlwaysDeniedPermission(activity, permissions)) {
            DialogUtil.showPermissionDialog(activity, R.string.permission_message_always_failed_camera)
        }
    }
}
