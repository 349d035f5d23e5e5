package com.calnovan.hio.ui.chat

import android.view.View
import com.calnovan.hio.common.utils.SafeClickListener

class FilePreviewBackClickListener(private val activity: FilePreviewActivity) : SafeClickListener() {
    /**
     * Starts sharing of the previewed file through FilePreviewActivity.shareFile.
     */
    override fun onSafeClick(v: View) {
        activity.shareFile()
    }
}
