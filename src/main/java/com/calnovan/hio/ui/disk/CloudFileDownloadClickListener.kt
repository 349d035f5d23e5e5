/*
 * Starts a download of the activity's downloadPath when the view is clicked. The File it produces
 * goes to CloudFileOpenConsumer and any error goes to CloudFileDownloadErrorConsumer, both on the
 * main thread.
 */
package com.calnovan.hio.ui.disk

import android.view.View
import com.calnovan.hio.common.download.DownloadManager
import io.reactivex.android.schedulers.AndroidSchedulers

class CloudFileDownloadClickListener(val activity: CloudFileViewActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        DownloadManager.file(activity.downloadPath)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CloudFileOpenConsumer(this), CloudFileDownloadErrorConsumer(this))
    }
}
