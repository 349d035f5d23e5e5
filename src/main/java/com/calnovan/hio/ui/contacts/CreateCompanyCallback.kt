/*
 * Turns a create-company response into view calls on the presenter: success shows a fixed success
 * string and failure shows the message passed to onError.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.R
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.net.ResultCallback

class CreateCompanyCallback(private val presenter: CompanyPresenter) : ResultCallback<ApiResponse<String>>() {

    override fun onSuccess(t: ApiResponse<String>) {
        // Uses ?. on view, so nothing happens once the presenter has no view.
        presenter.view?.onSubmitSuccess(R.string.contacts_create_company_success)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
