package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.net.ResultCallback

class NameSaveCallback(private val presenter: OutsideMainPresenter) : ResultCallback<String>() {

    override fun onSuccess(data: String) {
        presenter.view?.showInfo(data)
        presenter.view?.showLoading()
    }

    /**
     * The error code and message are both ignored here.
     */
    override fun onError(code: Int, message: String) {
        presenter.view?.showLoading()
    }
}
