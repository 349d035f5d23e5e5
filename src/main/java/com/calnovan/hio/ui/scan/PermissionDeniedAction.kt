/*
 * Camera-permission denial callback that shows an explanation dialog only when the denial is
 * permanent, and the dialog's button closes the scan activity. A plain denial does nothing here.
 */
package com.calnovan.hio.ui.scan

import com.calnovan.hio.R
import com.calnovan.hio.common.utils.DialogUtil
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission

internal class PermissionDeniedAction(val activity: RichScanActivity) : Action<List<String>> {

    override fun onAction(data: List<String>) {
        if (AndPermission.hasAlwaysDeniedPermission(activity, data)) {
            DialogUtil.showPermissionDialog(activity,
                    R.string.permission_message_always_failed_camera,
                    FinishDialogListener(this))
        }
    }

}
