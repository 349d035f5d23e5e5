/*
 * Result callback for the company-info update that reports the outcome to the presenter's view and
 * then hides the loading indicator.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.R
import com.calnovan.hio.data.net.ResultCallback

class CompanyInfoUpdateCallback(val presenter: CompanyPresenter) : ResultCallback<String>() {
    /**
     * The view is reached through the presenter at the moment the result arrives, so a detached
     * (null) view makes both calls no-ops.
     */
    override fun onSuccess(result: String) {
        presenter.view?.onSubmitSuccess(R.string.contacts_update_company_info_success)
        presenter.view?.hideLoading()
    }

    /**
     * Only the server message is shown, and the error code is not used.
     */
    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
        presenter.view?.hideLoading()
    }
}
