/*
 * Toggles a file download from its detail screen by reading the current status from
 * FileDetailActivity on each click. Normal, Suspend, Failed and Waiting all lead to the start
 * action. Downloading leads to the stop action, so a click during a running transfer halts it. The
 * activity itself does the work; this listener only chooses which action to call.
 */
package com.calnovan.hio.ui.disk

import android.view.View
import com.calnovan.hio.common.download.core.Downloading
import com.calnovan.hio.common.download.core.Failed
import com.calnovan.hio.common.download.core.Normal
import com.calnovan.hio.common.download.core.Status
import com.calnovan.hio.common.download.core.Suspend
import com.calnovan.hio.common.download.core.Waiting

/**
 * Click listener to change download status
 * Determine current status and start/stop download
 */
internal class DownloadStatusClickListener(private val activity: FileDetailActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val status: Status = FileDetailActivity.getDownloadStatus(activity)
        // The when is a statement, so a status type not listed here does nothing on click.
        when (status) {
            is Normal -> {
                FileDetailActivity.startDownloadAction(activity)
            }
            is Suspend -> {
                FileDetailActivity.startDownloadAction(activity)
            }
            is Failed -> {
                FileDetailActivity.startDownloadAction(activity)
            }
            is Waiting -> {
                // Waiting is handled like the paused and failed states and sends another start
                // request.
                FileDetailActivity.startDownloadAction(activity)
            }
            is Downloading -> {
                FileDetailActivity.stopDownloadAction(activity)
            }
        }
    }
}
