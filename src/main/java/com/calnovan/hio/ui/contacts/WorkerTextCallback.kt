/*
 * Callback that shows the returned text as the business card view's title and hides loading, or on
 * failure hides loading and shows the error message.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.net.ResultCallback

class WorkerTextCallback internal constructor(private val presenter: BusinessCardPresenter) : ResultCallback<String>() {
    override fun onSuccess(result: String) {
        presenter.view?.showTitle(result)
        presenter.view?.hideLoading()
    }

    override fun onError(error: Int, message: String) {
        presenter.view?.hideLoading()
        presenter.view?.showError(message)
    }

}
