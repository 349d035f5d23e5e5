/*
 * Extends AttachmentDownloadListener so that FilePreviewActivity follows the download. The base
 * handling runs first in each callback. The activity then shows its open button on completion,
 * updates its progress bar, or shows the download button again on error.
 */
package com.calnovan.hio.ui.chat

import android.widget.ProgressBar
import com.liulishuo.filedownloader.BaseDownloadTask
import com.calnovan.hio.R
import com.calnovan.hio.data.msg.model.IMMessage
import com.calnovan.hio.im.AttachmentDownloadListener

open class FileDownloadListener(
        private val totalSize: Long,
        message: IMMessage,
        private val activity: FilePreviewActivity,
        private val data: IMMessage
) : AttachmentDownloadListener(message) {
    override fun completed(task: BaseDownloadTask) {
        super.completed(task)
        activity.showOpenButton()
    }

    override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
        super.progress(task, soFarBytes, totalBytes)
        val progressBar = activity.findViewById<ProgressBar>(R.id.mProgressBar)
        // Skips the update when the layout has no progress bar or no bytes have arrived yet.
        if (progressBar != null && soFarBytes > 0) {
            // The percentage uses the totalSize given at construction, not totalBytes. For
            // example, 512 of 2048 bytes gives 0.25 × 100 = 25.
            progressBar.progress = ((soFarBytes.toFloat() / totalSize) * 100).toInt()
        }
    }

    override fun error(task: BaseDownloadTask, e: Throwable) {
        super.error(task, e)
        e.printStackTrace()
        activity.showDownloadButton()
    }
}
