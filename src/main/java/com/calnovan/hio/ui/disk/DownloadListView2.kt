/*
 * View callbacks for showing DownloadItem entries or an error message.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.DownloadItem
import com.calnovan.park.base.ui.BaseView

public interface DownloadListView2 : BaseView {

    /**
     * 显示下载列表
     */
    fun showDownloadList(downloadList: List<DownloadItem>)

    /**
     * 显示错误提示文字
     * @param errMsg 错误提示文字
     */
    fun showError(errMsg: String?)

}
