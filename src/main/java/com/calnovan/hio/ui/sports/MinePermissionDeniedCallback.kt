/*
 * Runs when camera permission is refused. If AndPermission reports any denied permission as
 * permanently denied, it shows a permission dialog with the camera message. Otherwise nothing
 * happens.
 */
package com.calnovan.hio.ui.sports

import com.calnovan.hio.R
import com.calnovan.hio.common.utils.DialogUtil
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission

class MinePermissionDeniedCallback<T>(private val activity: SportsMineActivity)
    : Action<List<String>> {

    override fun onAction(deniedData: List<String>) {
        if (AndPermission.hasAlwaysDeniedPermission(activity, deniedData)) {
            DialogUtil.showPermissionDialog(activity, R.string.permission_message_always_failed_camera)
        }
    }
}
