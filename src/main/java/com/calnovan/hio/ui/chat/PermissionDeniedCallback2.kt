/*
 * Reacts to permissions denied through AndPermission. When any of them is always denied, it shows
 * the voice-permission dialog on the holder's activity; otherwise it does nothing.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.R
import com.calnovan.hio.common.utils.DialogUtil
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission

internal class PermissionDeniedCallback2<T>(
        private val holder: AudioTouchListener) : Action<List<String>> {

    override fun onAction(data: List<String>) {
        if (AndPermission.hasAlwaysDeniedPermission(holder.activity, data)) {
            DialogUtil.showPermissionDialog(holder.activity, R.string.permission_message_always_failed_voice)
        }
    }
}
