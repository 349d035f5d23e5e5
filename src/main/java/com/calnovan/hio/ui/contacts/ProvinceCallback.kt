/*
 * Shows the provinces in a dialog through the company presenter's view, or shows the error
 * message.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.entity.ProvinceData

class ProvinceCallback(private val presenter: CompanyPresenter) : ResultCallback<List<ProvinceData>>() {
    override fun onSuccess(t: List<ProvinceData>) {
        presenter.view?.showProvinceDialog(t)
    }

    override fun onError(code: Int, message: String) {
        // Unlike PersonScaleCallback, this error path does not call hideLoading.
        presenter.view?.showError(message)
    }
}
