/*
 * Handles a download status for an item in MyLoveActivity's list. Any status other than Succeed
 * starts the mission at path. Then the listener's stored subscription is passed to dispose, and
 * DownloadActivity opens with the path and the activity's tendId. Unlike DownloadStatusConsumer2,
 * a success shows no toast.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.common.download.DownloadManager
import com.calnovan.hio.common.download.core.Status
import com.calnovan.hio.common.download.core.Succeed
import com.calnovan.hio.common.download.helper.dispose
import io.reactivex.functions.Consumer

internal class MyLoveDownloadConsumer(
    private val listener: DownloadClickListener,
    private val path: String
) : Consumer<Status> {
    override fun accept(status: Status) {
        if (status !is Succeed) {
            DownloadManager.start(path).subscribe()
        }
        dispose(listener.missionHolder.element)
        listener.adapter.activity.startActivity(DownloadActivity.createIntent(
            listener.adapter.activity,
            path,
            MyLoveActivity.getTendId(listener.adapter.activity)
        ))
    }
}
