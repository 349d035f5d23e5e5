package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.net.ResultCallback

class ChatPresenterCallback(
        private val presenter: ChatPresenter2) : ResultCallback<Boolean>() {

        override fun onSuccess(result: Boolean) {
                onSaveSuccess(result)
        }

        fun onSaveSuccess(result: Boolean) {
                // The Boolean value itself is ignored; any success closes the group settings.
                presenter?.view?.exitGroupSuccess()
        }

        override fun onError(errorCode: Int, message: String) {
                presenter?.view?.showError(message)
        }
}
