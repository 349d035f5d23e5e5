/*
 * Forwards a string request result to the presenter's view, if there is one. On success it shows
 * the result, then calls the success hook, then hides loading. On error it hides loading before
 * showing the message.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.net.ResultCallback

class ContactsDataCallback(private val presenter: CompanyContactsPresenter) : ResultCallback<String>() {
    override fun onSuccess(result: String) {
        presenter.getView()?.showResult(result)
        presenter.getView()?.onRequestSuccess()
        presenter.getView()?.hideLoading()
    }

    override fun onError(code: Int, message: String) {
        presenter.getView()?.hideLoading()
        presenter.getView()?.showError(message)
    }
}
