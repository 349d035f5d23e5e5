/*
 * Starts a download of the item at the adapter's current position in CloudActivity. Items with
 * fileType 0 only get a toast. Otherwise a Mission is built from a key derived from the item's
 * sid, its full name and the download directory, and passed to DownloadManager.create.
 * DownloadStatusConsumer2 observes the resulting status stream and gets the holder so it can
 * dispose the subscription itself.
 */
package com.calnovan.hio.ui.disk

import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.common.download.DownloadManager
import com.calnovan.hio.common.download.core.Mission
import com.calnovan.hio.common.utils.CipherUtils
import com.calnovan.hio.common.utils.FileIconUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

internal class CloudDownloadClickListener(val activity: CloudActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        // Holds the subscription so the status consumer can dispose it once it fires
        val holder = Ref.ObjectRef<Disposable?>()
        holder.element = null
        // The adapter position indexes the content list directly, so the two must stay in step.
        val content = CloudActivity.getContentList(activity).get(CloudActivity.getAdapter(activity).getCurrentPosition())
        if (content.fileType == 0) {
            CloudActivity.showToast(activity, activity.getString(R.string.disk_down_load_file))
            return
        }
        // A null sid or file name falls back to an empty string rather than stopping the download.
        val path = CipherUtils.getDownloadKey(content.sid ?: "", type = 0)
        val fileName = content.fileFullName ?: ""
        val mission = Mission(path, fileName, FileIconUtils.getDownloadPath())
        // observeOn moves delivery to the main thread, so subscribe returns and fills holder
        // before the consumer reads it.
        holder.element = DownloadManager.create(mission)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DownloadStatusConsumer2(this, path, holder))
    }
}
