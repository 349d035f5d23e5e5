package com.calnovan.hio.common.utils

import android.content.Context
import com.calnovan.hio.R
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission

/**
 * Reports to the caller once the requested permissions are granted.
 */
class PermissionGrantedCallback(private val callback: ActionCallback) : Action<List<String>> {
    override fun onAction(permissions: List<String>) {
        callback.onComplete()
    }
}

/**
 * When a permission was denied for good, explains why it is needed and offers the settings page.
 */
class PermissionDeniedHandler(private val context: Context) : Action<List<String>> {
    override fun onAction(permissions: List<String>) {
        if (AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
            DialogUtil.showPermissionDialog(context, R.string.permission_message_denied)
        }
    }
}
