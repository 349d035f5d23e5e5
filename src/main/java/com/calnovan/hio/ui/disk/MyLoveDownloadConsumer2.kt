/*
 * Handles one download status for a url. If the status is not Succeed it starts the download, and
 * otherwise it reports the file as already downloaded. In both cases it disposes the held
 * disposable and opens DownloadActivity with the url and the activity's tenant id.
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

internal class MyLoveDownloadConsumer2<T>(
    private val activity: MyLoveActivity,
    private val url: String,
    private val disposableHolder: Ref.ObjectRef<Disposable?>
) : Consumer<Status> {
    override fun accept(status: Status) {
        val bol = status is Succeed
        if(!bol) { // 开始下载任务
            DownloadManager.start(url).subscribe()
        }
        if (bol) {
            MyLoveActivity.forwardUpdateType(activity, R.string.disk_file_downloaded)
        }
        // A null element in the holder means nothing is disposed, and the download screen still
        // opens.
        disposableHolder.element?.dispose()
        activity.startActivity(DownloadActivity.createIntent(activity, url, MyLoveActivity.getTendId(activity)))
    }
}
