/*
 * Declares the callbacks a presenter drives to render company cloud files. They cover the company
 * name, the MyLove and company file lists, file-existence results, and the outcome of each file
 * action: open, share, download, move and delete. Messages, toasts and errors also go through this
 * interface.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.CloudCompanyFileExists
import com.calnovan.hio.data.disk.CloudMyLoveContent
import com.calnovan.park.base.ui.BaseView

interface CloudFileListView : BaseView {

    fun showCompanyName(cpName: String)

    fun showMyLoveList(list: List<CloudMyLoveContent>)

    fun showFileExists(
        exists: CloudCompanyFileExists, content: CloudMyLoveContent
    )

    fun showFileExistsWithMessage(
        exists: CloudCompanyFileExists, content: CloudMyLoveContent, msg: String
    )

    fun showFileList(list: List<CloudMyLoveContent>) //企业文件列表

    /**
     * The existence result is nullable in the action-result callbacks, unlike in showFileExists,
     * so implementations must handle a missing result.
     */
    fun showFileOpenResult(exists: CloudCompanyFileExists?, item: CloudMyLoveContent)

    fun showFileShareResult(exists: CloudCompanyFileExists?, item: CloudMyLoveContent)

    fun showFileDownloadResult(exists: CloudCompanyFileExists?, item: CloudMyLoveContent)

    fun showFileMoveResult(exists: CloudCompanyFileExists?, item: CloudMyLoveContent)

    fun showTipMessage(msg: String)

    fun showOperationMessage(parms: String)

    fun showFileDeleteResult(exists: CloudCompanyFileExists?, item: CloudMyLoveContent)

    fun showToast(msg: String)

    fun showError(s: String)
}
