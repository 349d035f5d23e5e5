/*
 * Click handler for an upload row that hands the row's upload file path to the adapter's item
 * listener.
 */
package com.calnovan.hio.ui.disk

import android.view.View
import com.calnovan.hio.data.disk.DownloadItem

internal class FileOpenClickListener(
    private val holder: DiskDownloadAdapter.FileViewHolder,
    private val item: DownloadItem
) : View.OnClickListener {
    /**
     * Does nothing if the holder has no upload params, the params have no file path, or the
     * adapter has no listener.
     */
    override fun onClick(view: View?) {
        // Passes the upload's path to the adapter's listener.
        val upParams = holder.uploadParams
        if (upParams != null) {
            val path = upParams.filePath
            if (path != null) {
                val listener = holder.adapter.itemListener
                if (listener != null) {
                    listener.onItemAction(path)
                }
            }
        }
    }
}
