/*
 * Turns a click on the download status control into a start or stop call on CloudFileViewActivity,
 * based on the activity's status at the moment of the click.
 */
package com.calnovan.hio.ui.disk

import android.view.View
import com.calnovan.hio.common.download.core.Downloading
import com.calnovan.hio.common.download.core.Failed
import com.calnovan.hio.common.download.core.Normal
import com.calnovan.hio.common.download.core.Suspend
import com.calnovan.hio.common.download.core.Waiting

internal class CloudFileStatusClickListener(private val activity: CloudFileViewActivity) : View.OnClickListener {

    override fun onClick(p0: View?) {
        // Normal, Suspend, Failed and Waiting all lead to startDownloadOf; only Downloading leads
        // to stopDownloadOf.
        when (activity.status) {
            is Normal -> activity.startDownloadOf()
            is Suspend -> activity.startDownloadOf()
            is Failed -> activity.startDownloadOf()
            is Waiting -> activity.startDownloadOf()
            is Downloading -> activity.stopDownloadOf()
        }
    }

}
