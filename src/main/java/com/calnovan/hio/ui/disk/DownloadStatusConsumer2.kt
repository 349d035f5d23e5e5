/*
 * Handles a download status emitted for CloudDownloadClickListener. Any status other than Succeed
 * starts the mission at path, while Succeed shows a downloaded toast. In both cases, the
 * subscription stored in holder is passed to dispose and DownloadActivity opens for that path.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.R
import com.calnovan.hio.common.download.DownloadManager
import com.calnovan.hio.common.download.core.Status
import com.calnovan.hio.common.download.core.Succeed
import com.calnovan.hio.common.download.helper.dispose
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

internal class DownloadStatusConsumer2(
    private val listener: CloudDownloadClickListener,
    private val path: String,
    private val holder: Ref.ObjectRef<Disposable?>
) : Consumer<Status> {

    override fun accept(status: Status) {
        val isCompleted = status is Succeed
        if (!isCompleted) {
            // The subscription from this start call is not kept anywhere, so it is not disposed
            // here.
            DownloadManager.start(path).subscribe()
        }
        if (isCompleted) {
            CloudActivity.showToastById(listener.activity, R.string.disk_file_downloaded)
        }
        // holder was filled after subscribe returned, before this main-thread delivery ran.
        dispose(holder.element)
        listener.activity.startActivity(DownloadActivity.createIntent(
            listener.activity,
            path
        ))
    }
}
