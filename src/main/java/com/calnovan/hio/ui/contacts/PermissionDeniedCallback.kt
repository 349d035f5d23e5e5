/*
 * Permission-denied action for the business-card screen. It logs each refused permission and, only
 * when AndPermission reports one as always denied, shows a dialog with the contacts-permission
 * message.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.R
import com.calnovan.hio.common.utils.DialogUtil
import com.calnovan.hio.common.utils.LogUtils
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission

internal class PermissionDeniedCallback(private val activity: BusinessCardMoreInfoActivity) : Action<List<String>> {

    override fun onAction(permissions: List<String>) {
        // Every permission in the list is logged, whether or not it was always denied.
        for (permission in permissions) {
            LogUtils.log("permission:$permission")
        }
        if (AndPermission.hasAlwaysDeniedPermission(activity, permissions)) {
            DialogUtil.show(activity, R.string.permission_message_always_failed_contacts)
        }
    }
}
