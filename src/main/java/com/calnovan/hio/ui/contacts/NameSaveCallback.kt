package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.net.ResultCallback

class NameSaveCallback(private val presenter: OutsideMainPresenter) : ResultCallback<String>() {

    override fun onSuccess(data: String) {
        presenter.view?.showInfo(data)
        presenter.view?.showLoading()
    }

    /**
     * The error message is shown, as TextResultCallback shows it; the code is not used.
     */
    override fun onError(code: Int, message: String) {
        presenter.view?.showMessage(message)
        presenter.view?.showLoading()
    }
}
