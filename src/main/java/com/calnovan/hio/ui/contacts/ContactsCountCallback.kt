/*
 * Passes a fetched count to the presenter view's showErrorCode, or an error's message to
 * showMessage; nothing happens while no view is attached.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.net.ResultCallback

class ContactsCountCallback(private val presenter: ContactsPresenter3) : ResultCallback<Int>() {
    override fun onSuccess(count: Int) {
        presenter.view?.showErrorCode(count)

    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showMessage(message)
    }

}
