/*
 * Shows the disk_company_disk_delete_file_ok string through showDeleteSuccess once a delete
 * succeeds, without reading the response; failures show their message.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.net.ResultCallback

class DeleteFileCallback(private val presenter: CloudFilePresenter) :
    ResultCallback<ApiResponse<Int>>() {

    override fun onSuccess(response: ApiResponse<Int>) {
        presenter.view?.showDeleteSuccess(
            BaseDataInit.instance.getString(R.string.disk_company_disk_delete_file_ok)
        )
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
