/*
 * Shows either the returned string or the error message as a toast on the invite presenter's view,
 * then shows its empty state in both cases.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.net.ResultCallback

class StringResultCallback(private val presenter: InvitePresenter) : ResultCallback<String>() {

    override fun onSuccess(result: String) {
        presenter.view?.showToast(result)
        presenter.view?.showEmpty()
    }

    override fun onError(code: Int, msg: String) {
        presenter.view?.showToast(msg)
        presenter.view?.showEmpty()
    }
}
