/*
 * On confirm in the upload-log dialog, calls uploadLog on the activity held by the parent
 * UploadLogDialogClickListener.
 */
package com.calnovan.hio.ui.setting

import android.view.View

class UploadLogConfirmListener(val parent: UploadLogDialogClickListener) : View.OnClickListener {
    override fun onClick(view: View) {
        parent.activity.run {
            uploadLog()
        }
    }
}
