/*
 * On a tap, opens the upload-log dialog on SettingActivity with an UploadLogConfirmListener that
 * points back to this listener, so confirming reaches the same activity.
 */
package com.calnovan.hio.ui.setting

import android.view.View

class UploadLogDialogClickListener(val activity: SettingActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.run {
            showUploadLogDialog(activity, UploadLogConfirmListener(this@UploadLogDialogClickListener))
        }
    }
}
