/*
 * Turns the result of a create request into view feedback. A data value of exactly 1 shows the
 * localized success text, and an error passes its message to showError.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.net.ResultCallback

class CreateFileCallback(private val presenter: CloudFileOperatePresenter):ResultCallback<ApiResponse<Int>>() {
    override fun onSuccess(t: ApiResponse<Int>) {
        presenter.view?.run {
            // Any other data value, including null, gives no feedback.
            if (t.data == 1) {
                showCreateSuccess(BaseDataInit.instance.getString(R.string.disk_company_disk_create_file_ok))
            }
        }
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
