/*
 * AndPermission action for denied SMS permissions on BusinessCardActivity: it logs every
 * permission in the list, and shows the SMS-permission dialog only when at least one is reported
 * as always denied.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.R
import com.calnovan.hio.common.utils.DialogUtil
import com.calnovan.hio.common.utils.LogUtils
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission

class BusinessCardSmsPermissionDenied(private val activity: BusinessCardActivity
                                ) : Action<List<String>> {
    override fun onAction(register: List<String>) {
        for (permission in register) {
            LogUtils.log("permission:" + permission)
        }
        if (AndPermission.hasAlwaysDeniedPermission(activity, register)) {
            DialogUtil.showPermissionDialog(activity, R.string.permission_message_always_failed_sms)
        }
    }
}
