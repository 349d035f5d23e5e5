package com.calnovan.hio.ui.user

import com.calnovan.hio.data.net.ResultCallback

/**
 * Login after registration or password reset: success opens the main screen.
 */
class LoginResultCallback(private val presenter: UserPresenter) : ResultCallback<Boolean>() {
    override fun onSuccess(t: Boolean) {
        presenter.getView()?.navigateToMain()
    }

    override fun onError(code: Int, message: String) {
        presenter.getView()?.showErrorAndDismiss(message)
    }
}
