package com.calnovan.hio.ui.scan

import com.calnovan.hio.R
import com.calnovan.hio.common.utils.DialogUtil
import com.yanzhenjie.permission.a_2
import com.yanzhenjie.permission.b_2

internal class PermissionDeniedAction(val activity: RichScanActivity) : a_2<List<String>> {

    override fun a(data: List<String>) {
        // The dialog only appears when the library reports the denial as permanent; otherwise
        // nothing happens.
        if (b_2.a(activity, data)) {
            DialogUtil.showDialog(activity,
                    R.string.permission_message_always_failed_camera,
                    FinishDialogListener(this))
        }
    }

}
