/*
 * Passes a request's string result or error message to the presenter's view and hides loading
 * afterwards on both paths; when the view is null, both calls are skipped.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.net.ResultCallback

class CompanyInfoCallback2 : ResultCallback<String> {
    private val presenter: AddMembersPresenter
    constructor( presenter: AddMembersPresenter) : super()
    {
        this.presenter=presenter
    }

    override fun onSuccess(result: String) {
        presenter.view?.showAddResult(result)
        presenter.view?.hideLoading()
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
        presenter.view?.hideLoading()
    }
}
