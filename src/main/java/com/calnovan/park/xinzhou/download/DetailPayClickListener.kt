/*
 * On click, asks ApiClient to download the contract's file URL. Nothing happens until the activity
 * has loaded its contract detail.
 */
package com.calnovan.park.xinzhou.download

import android.view.View
import com.calnovan.park.base.mission.ApiClient

internal class DetailPayClickListener internal constructor(private val activity: DownloadFileDetailActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val detail = activity.contractsDetail
        if (detail != null) {
            val client = ApiClient
            client.download(activity, detail.fileInfo?.fileUrl ?: "")
        }
    }
}
