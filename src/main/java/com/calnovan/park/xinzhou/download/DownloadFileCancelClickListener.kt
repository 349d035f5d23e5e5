/*
 * Handles the cancel button by stopping the current contract file's download through ApiClient.
 */
package com.calnovan.park.xinzhou.download

import android.view.View
import com.calnovan.park.base.mission.ApiClient

/**
 * @title 取消下载点击。
 */
internal class DownloadFileCancelClickListener(
        private val activity: DownloadFileDetailActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        val detail = activity.contractsDetail
        // A click before the detail has loaded does nothing.
        if (null != detail) {
            ApiClient.cancelDownload(detail.fileInfo?.fileUrl ?: "")
        }
    }
}
