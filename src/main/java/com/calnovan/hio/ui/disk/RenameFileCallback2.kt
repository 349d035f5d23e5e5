/*
 * Reports a rename for CompanyFilePresenter: success shows a fixed localized message via
 * showRenameSuccess, failure shows the error text; ?: Unit keeps both expression bodies typed Unit
 * when the view is null.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.net.ResultCallback

class RenameFileCallback2(private val presenter: CompanyFilePresenter)
    : ResultCallback<ApiResponse<String>>() {

    override fun onSuccess(t: ApiResponse<String>)
            = presenter.view?.showRenameSuccess(BaseDataInit.instance.getString(R.string.disk_company_disk_rename_file_ok)) ?: Unit

    override fun onError(code: Int, message: String) = presenter.view?.showError(message) ?: Unit
}
