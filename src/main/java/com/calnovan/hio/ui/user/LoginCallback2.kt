/*
 * Reports a login outcome to the presenter's view. Success goes through handleLoginResult to the
 * empty state, and an error shows its message through showValue. If the presenter or view is null,
 * nothing is shown.
 */
package com.calnovan.hio.ui.user

import com.calnovan.hio.data.net.ResultCallback

class LoginCallback2(presenter: LoginPresenter): ResultCallback<Boolean>(){
    private var presenter: LoginPresenter? = null

    init {
        this.presenter = presenter
    }
    override fun onSuccess(t: Boolean) {
        handleLoginResult(t)
    }

    override fun onError(code: Int, message: String) {
        var view = this.presenter?.getView()
        view?.showValue(message)
    }

    fun handleLoginResult(success: Boolean) {
        this.presenter?.getView()?.showEmptyState()
    }
}
