/*
 * Shows the disk_company_disk_rename_file_ok string as a toast when a rename succeeds, without
 * reading the response body; failures show their message.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.net.ResultCallback

class RenameFileCallback4(private val presenter: MyLovePresenter) :
    ResultCallback<ApiResponse<String>>() {

    override fun onSuccess(response: ApiResponse<String>) {
        presenter.view?.showToast(
            BaseDataInit.instance.getString(R.string.disk_company_disk_rename_file_ok)
        )
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
