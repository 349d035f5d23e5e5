package com.calnovan.park.xinzhou.download

import android.view.View
import com.calnovan.park.base.download.core.DownloadSuccessState
import com.calnovan.park.xinzhou.download.contract.ContractsHistoryVO as DownloadHistoryItem

/**
 * A tap on a history row opens its file once it is downloaded.
 */
internal class PauseClickListener(private val holder: DownloadHistoryAdapter.DownloadItemViewHolder,
                                  private val item: DownloadHistoryItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (holder.state is DownloadSuccessState) {
            holder.listener.onOpenFile(item.mission)
        }
    }
}
