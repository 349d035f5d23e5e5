/*
 * Click handler for a download row's action button. It picks start or stop from the holder's
 * current status. Normal, Suspend, Failed and Waiting all start the download, and Downloading
 * stops it. Any other status leaves the click ignored, so a finished download cannot be restarted
 * from here.
 */
package com.calnovan.hio.ui.disk

import android.view.View
import com.calnovan.hio.common.download.core.Downloading
import com.calnovan.hio.common.download.core.Failed
import com.calnovan.hio.common.download.core.Normal
import com.calnovan.hio.common.download.core.Suspend
import com.calnovan.hio.common.download.core.Waiting
import com.calnovan.hio.data.disk.DownloadItem

internal class DownloadActionClickListener(val holder: DiskDownloadAdapter2.UpDownViewHolder, val items: List<*>, val item: DownloadItem, val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // holder.status is the last status that DownloadStatusConsumer4 wrote to the holder.
        when (holder.status) {
            is Normal -> holder.startDownload()
            is Suspend -> holder.startDownload()
            is Failed -> holder.startDownload()
            is Waiting -> holder.startDownload()
            is Downloading -> holder.stopDownload()
            else -> Unit
        }
    }
}
