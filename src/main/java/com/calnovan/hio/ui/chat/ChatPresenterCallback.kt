package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.net.ResultCallback

class ChatPresenterCallback(
        private val presenter: ChatPresenter2) : ResultCallback() {

        override fun onSuccess(result: Any) {
                // Throws if the result is not a Boolean.
                onSaveSuccess(result as Boolean)
        }

        fun onSaveSuccess(result: Boolean) {
                // The Boolean value itself is ignored; any success just shows loading.
                presenter?.view?.showLoading()
        }

        override fun onError(errorCode: Int, message: String) {
                presenter?.view?.showError(message)
        }
}
