/*
 * Opens a downloaded file from its row. It only reports the item to the adapter's actionListener
 * through onItemUpdated when the row is not refreshing and its status is Succeed.
 */
package com.calnovan.hio.ui.disk

import android.view.View
import com.calnovan.hio.common.download.core.Succeed
import com.calnovan.hio.data.disk.DownloadItem
import com.calnovan.hio.data.disk.DownloadItemMission

internal class DownloadItemClickListener(val holder: DiskDownloadAdapter2.UpDownViewHolder, val items: List<*>, val item: DownloadItem, val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // item must be a DownloadItemMission, or this cast throws.
        if(!(item as DownloadItemMission).isRefresh) {
            if (holder.status is Succeed) {
                if (holder.adapter.actionListener != null) {
                    holder.adapter.actionListener?.onItemUpdated(item)
                }
            }
        }
    }
}
