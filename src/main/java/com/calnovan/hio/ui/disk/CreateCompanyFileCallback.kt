/*
 * Callback for company file creation: success shows a fixed localized confirmation taken from
 * BaseDataInit.instance without reading the response, and an error shows its message.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.net.ResultCallback

class CreateCompanyFileCallback(private val presenter: CloudFileMovePresenter) : ResultCallback<ApiResponse<Int>>() {
    override fun onSuccess(t: ApiResponse<Int>) {
        presenter.view?.showCreateSuccess(BaseDataInit.instance.getString(R.string.disk_company_disk_create_file_ok))
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
