/*
 * Reacts to a download status for a company file. If the status is not Succeed, the download is
 * started through DownloadManager. If it is Succeed, the cloud type is set to the downloaded
 * string instead. In both cases the subscription held in downloadedFlag is disposed, and the
 * download list screen opens for this file with the activity's tend id, cloud type and the list's
 * sid.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.R
import com.calnovan.hio.common.download.DownloadManager
import com.calnovan.hio.common.download.core.Status
import com.calnovan.hio.common.download.core.Succeed
import com.calnovan.hio.common.download.helper.dispose
import com.calnovan.hio.data.disk.RootPageList
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

internal class DownloadStatusConsumer3(private val activity: CompanyCloudsActivity, private val fileName: String, private val downloadedFlag: Ref.ObjectRef<Disposable?>, private val list: RootPageList) : Consumer<Status> {

    override fun accept(status: Status) {
        val downloaded = status is Succeed
        if (!downloaded) {
            DownloadManager.start(fileName).subscribe(PrintConsumer)
        }

        if (downloaded) {
            CompanyCloudsActivity.updateCloudType(activity, R.string.disk_file_downloaded)
        }

        dispose(downloadedFlag.element)
        activity.startActivity(DownloadActivity.createIntent(activity, fileName, CompanyCloudsActivity.getTendId(activity), activity.getCloudType(), list.sid))
    }

}
