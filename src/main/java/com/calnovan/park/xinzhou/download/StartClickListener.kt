package com.calnovan.park.xinzhou.download

import android.view.View
import com.calnovan.park.xinzhou.download.contract.ContractsHistoryVO as DownloadHistoryItem

/**
 * The delete text of a history row hands the mission over for deletion.
 */
internal class StartClickListener(private val holder: DownloadHistoryAdapter.DownloadItemViewHolder,
                                  private val item: DownloadHistoryItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.listener.onDelete(item.mission)
    }
}
