package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.ContactsStarSelectResult
import com.calnovan.hio.data.net.ResultCallback

class StarSelectCallback(private val presenter: ContactsStarPresenterImpl) : ResultCallback<ContactsStarSelectResult>() {

    /**
     * Both outcomes call hideLoading before reporting; success passes the result, failure only its
     * message.
     */
    override fun onSuccess(t: ContactsStarSelectResult) {
        presenter.view?.hideLoading()
        presenter.view?.showStarSelectResult(t)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.hideLoading()
        presenter.view?.showMessage(message)
    }
}
