/*
 * Runs when permissions are refused: the storage permission alert appears only if AndPermission
 * reports that some of the refused permissions were denied for good, so a refusal that can still
 * be asked again shows nothing.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.R
import com.calnovan.hio.common.utils.DialogUtil
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission

class PermissionDeniedCallback<T>(val activity: ChatActivity) : Action<List<String>?> {
    
    override fun onAction(permissions: List<String>?) {
        if (AndPermission.hasAlwaysDeniedPermission(activity, permissions)) {
            DialogUtil.showAlert(activity, R.string.permission_message_always_failed_storage)
        }
    }
}
