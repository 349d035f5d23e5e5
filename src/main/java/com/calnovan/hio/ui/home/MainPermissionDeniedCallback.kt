/*
 * Handles permissions denied on the main screen: it logs each denied name, then checks for
 * permanent refusals.
 */
package com.calnovan.hio.ui.home

import com.calnovan.hio.R
import com.calnovan.hio.common.utils.DialogUtil
import com.calnovan.hio.common.utils.LogUtils
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission

internal class MainPermissionDeniedCallback(private val activity: MainActivity) : Action<List<String>> {
    override fun onAction(deniedPermissions: List<String>) {
        for (value in deniedPermissions) {
            LogUtils.log("denied:$value")
        }

        // Only permanent refusals bring up the general permission dialog; denials that can still
        // be requested again produce only log lines.
        if (AndPermission.hasAlwaysDeniedPermission(activity, deniedPermissions)) {
            DialogUtil.showPermissionDialog(activity, R.string.permission_message_all)
        }
    }
}
