/*
 * Reports a contact-set outcome to the view with a success flag, the stored search flag, and
 * either the result or the error message.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.net.ResultCallback

class ContactsCallback(val presenter: BusinessCardPresenter, private val isFromSearch: Boolean) : ResultCallback<String>() {

    override fun onSuccess(result: String) {
        presenter.view?.showSetResult(true, isFromSearch, result)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showSetResult(false, isFromSearch, message)
    }
}
