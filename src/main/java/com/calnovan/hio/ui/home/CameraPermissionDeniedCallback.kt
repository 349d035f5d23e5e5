/*
 * Camera permission denial action: if any denied permission was refused permanently, it shows the
 * always-failed camera dialog.
 */
package com.calnovan.hio.ui.home

import com.calnovan.hio.R
import com.calnovan.hio.common.utils.DialogUtil
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission

/**
 * @description 摄像头权限失败回调
 */
internal class CameraPermissionDeniedCallback(private val browser: BrowserActivity) : Action<List<String>> {
    override fun onAction(permissions: List<String>) {
        // A denial that can still be requested again shows nothing.
        if (AndPermission.hasAlwaysDeniedPermission(browser, permissions)) {
            DialogUtil.showPermissionDialog(browser, R.string.permission_message_always_failed_camera)
        }
    }
}
