/*
 * RxJava consumer that feeds each emitted DownloadState into one main-list view holder.
 */
package com.calnovan.park.xinzhou.download

import io.reactivex.functions.Consumer
import com.calnovan.park.base.download.core.DownloadState

/**
 * 更新主界面 RecyclerView Item 的响应回调。
 */
internal class ViewHolderUpdateConsumer(
        private val holder: DownloadMainAdapter.MyViewHolder) : Consumer<DownloadState> {

    @Throws(Exception::class)
    override fun accept(state: DownloadState) {
        // The state is stored on the holder before rendering, so the holder's state matches what
        // is shown.
        holder.state = state
        holder.renderState(state)
    }
}
