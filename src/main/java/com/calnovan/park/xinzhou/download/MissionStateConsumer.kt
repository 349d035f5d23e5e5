package com.calnovan.park.xinzhou.download

import com.calnovan.park.base.download.core.DownloadState
import io.reactivex.functions.Consumer

/**
 * Keeps a history row in step with its mission's state.
 */
internal class MissionStateConsumer(private val holder: DownloadHistoryAdapter.DownloadItemViewHolder) : Consumer<DownloadState> {
    override fun accept(state: DownloadState) {
        holder.state = state
        holder.bindState(state)
    }
}
