package com.calnovan.park.xinzhou.download

import com.calnovan.park.xinzhou.R
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus

/**
 * A history entry was deleted: the screens reload and the user is told.
 */
internal class OpenFileConsumer(private val activity: DownloadHistoryActivity) : Consumer<Any> {
    override fun accept(t: Any) {
        EventBus.getDefault().post(DeleteEvent())
        activity.showMessageRes(R.string.download_download_has_deleted)
    }
}
