/*
 * Relays the result of a company delete to the presenter's view. Every call is skipped when view
 * is null.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.R
import com.calnovan.hio.data.net.ResultCallback

/**
 * 删除公司的回调
 */
class DeleteCompanyCallback(private val presenter: CompanyPresenter) : ResultCallback<String>() {

    override fun onSuccess(t: String) {
        // Success reports the success string first and then hides loading. Errors hide loading
        // before showing the message.
        presenter.view?.onSubmitSuccess(R.string.contacts_delete_company_success)
        presenter.view?.hideLoading()
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.hideLoading()
        presenter.view?.showError(message)
    }
}
