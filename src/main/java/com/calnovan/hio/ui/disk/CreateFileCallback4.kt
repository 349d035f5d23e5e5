/*
 * Handles the create-file response for CloudFilePresenter. On success it shows the localized
 * "create file ok" string through the view's showCancelFavoriteSuccess. The response body is not
 * read. Errors pass their message to showError.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.net.ResultCallback

class CreateFileCallback4(private val presenter: CloudFilePresenter) : ResultCallback<ApiResponse<Int>>() {
    override fun onSuccess(data: ApiResponse<Int>) {
        val createFileOk = BaseDataInit.instance.getString(R.string.disk_company_disk_create_file_ok)
        presenter.view?.showCancelFavoriteSuccess(createFileOk)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
