/*
 * Logs every permission handed to it; then, when AndPermission reports any of them as always
 * denied, shows the call-phone failure message in a dialog on the activity.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.R
import com.calnovan.hio.common.utils.DialogUtil
import com.calnovan.hio.common.utils.LogUtils
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission

class CallPermissionCallback2<T> : Action<List<String>> {
    private val  activity: CooperationCompanyContactsActivity
    constructor(activity: CooperationCompanyContactsActivity)
    {
        this.activity=activity

    }

    /**
     * When no permission is always denied, the only effect is the log lines.
     */
    override fun onAction(permissions: List<String>) {
        for (s in permissions) {
            LogUtils.log("permission:$s")
        }
        if (AndPermission.hasAlwaysDeniedPermission(activity, permissions)) {
            DialogUtil.showDialog(activity, R.string.permission_message_always_failed_call_phone)
        }
    }
}
