/*
 * Reports a delete result to the flow user screen: any success clears the loading state whatever
 * its Boolean value, and a failure shows the server message.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.net.ResultCallback

class DeleteResultCallback(private val presenter: FlowUserPresenter) : ResultCallback<Boolean>() {

    override fun onSuccess(t: Boolean) {
        presenter.view?.dismissLoading()
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }


}
