/*
 * View side of the download list: receives the items to show or an error message.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.DownloadItem
import com.calnovan.park.base.ui.BaseView

interface DownloadItemsView : BaseView {
    fun showDownloadList(list: List<DownloadItem>)
    fun showError(message: String)
}
