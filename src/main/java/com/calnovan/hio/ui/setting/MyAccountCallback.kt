/*
 * Shows the account request's string result as a message on the view, when a view is attached.
 */
package com.calnovan.hio.ui.setting

import com.calnovan.hio.data.net.ResultCallback

class MyAccountCallback(private val presenter: MyAccountPresenter) : ResultCallback<String>() {
    override fun onSuccess(result: String) {
        presenter.view?.showMessage(result)
    }

    override fun onError(code: Int, message: String) {

    }
}
