/*
 * Click handler for a transfer row that starts or cancels the transfer depending on the upload
 * status.
 */
package com.calnovan.hio.ui.disk

import android.view.View
import com.calnovan.hio.data.disk.DownloadItem
import com.calnovan.hio.data.disk.UpLoadItem

internal class UploadActionClickListener(
    private val holder: DiskDownloadAdapter.FileViewHolder,
    private val item: DownloadItem
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The cast throws ClassCastException if the row's item is not an UpLoadItem.
        val upLoadItem = item as UpLoadItem
        // Only refreshable items react: status 0, 2, 4 or 5 starts the transfer, 1 cancels it, and
        // any other status does nothing.
        if (upLoadItem.isRefresh) {
            when (upLoadItem.uploadparams.uploadStatus) {
                0, 2, 4, 5 -> {
                    holder.startTransfer()
                }
                1 -> {
                    holder.cancelTransfer()
                }
            }
        }
    }
}
