/*
 * Handles the rename-file response for CloudFilePresenter. On success it shows the localized
 * "rename file ok" string through the view's showRenameSuccess, and the returned string is not
 * read. Errors pass their message to showError. Nothing is shown when no view is attached.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.net.ResultCallback

class RenameFileCallback3(private val presenter: CloudFilePresenter) : ResultCallback<ApiResponse<String>>() {

    override fun onSuccess(data: ApiResponse<String>) {
        val createFileOk = BaseDataInit.instance.getString(R.string.disk_company_disk_rename_file_ok)
        presenter.view?.showRenameSuccess(createFileOk)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
