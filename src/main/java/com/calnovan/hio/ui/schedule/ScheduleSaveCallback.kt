/*
 * Reports the outcome of a schedule save to the presenter's view: either a fixed localized success
 * message or the error text. The error number and the response body are not used.
 */
package com.calnovan.hio.ui.schedule

import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.net.ResultCallback

class ScheduleSaveCallback(private val presenter: SchedulePresenter2) : ResultCallback<ApiResponse<String>>() {

    override fun onSuccess(t: ApiResponse<String>) {
        presenter.getView()?.showSaveSuccess(BaseDataInit.instance.getString(R.string.disk_company_disk_save_file_ok))
    }

    override fun onError(errorNo: Int, message: String) {
        presenter.getView()?.showError(message)
    }
}
