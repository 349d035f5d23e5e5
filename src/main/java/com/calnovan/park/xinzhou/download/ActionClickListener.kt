package com.calnovan.park.xinzhou.download

import android.view.View
import com.calnovan.park.base.download.core.DownloadCompletedState
import com.calnovan.park.base.download.core.DownloadErrorState
import com.calnovan.park.base.download.core.DownloadSuccessState
import com.calnovan.park.xinzhou.download.contract.ContractsHistoryVO as DownloadHistoryItem

/**
 * The button of a history row: a waiting or running download is paused, a downloaded file opened,
 * anything else downloaded again. Failures are shown from the first tap on.
 */
internal class ActionClickListener(private val holder: DownloadHistoryAdapter.DownloadItemViewHolder,
                                   private val item: DownloadHistoryItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.showErrorToast = true
        when (holder.state) {
            is DownloadCompletedState, is DownloadErrorState -> holder.cancelTask()
            is DownloadSuccessState -> holder.listener.onOpenFile(item.mission)
            else -> holder.listener.onResume(item.mission)
        }
    }
}
