/*
 * Handles a denied storage permission request on the chat screen. When the user has denied one of
 * the permissions permanently, a dialog explains it, because asking again would not bring up the
 * system prompt. An ordinary denial shows nothing.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.R
import com.calnovan.hio.common.utils.DialogUtil
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission

internal class StoragePermissionDeniedListener<T>(private val activity: ChatActivity) : Action<List<String>> {

    override fun onAction(deniedPermissions: List<String>) {
        if (AndPermission.hasAlwaysDeniedPermission(activity, deniedPermissions)) {
            DialogUtil.showMessage(activity, activity.getString(R.string.permission_message_always_failed_storage))
        }
    }


}
