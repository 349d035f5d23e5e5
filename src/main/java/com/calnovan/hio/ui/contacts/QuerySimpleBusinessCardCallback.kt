/*
 * Delivers the business-card lookup to the view: in both outcomes loading is hidden first, and
 * then either the card list or the error message is shown.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.QuerySimpleBusinessCardData
import com.calnovan.hio.data.net.ResultCallback

class QuerySimpleBusinessCardCallback(private val presenter: QuerySimpleBusinessCardPresenter) :
    ResultCallback<List<QuerySimpleBusinessCardData>>() {
    override fun onSuccess(result: List<QuerySimpleBusinessCardData>) {
        presenter.view?.hideLoading()
        // An empty list is passed on unchanged.
        presenter.view?.showBusinessCards(result)
    }

    override fun onError(errorCode: Int, errorMessage: String) {
        presenter.view?.hideLoading()
        presenter.view?.showError(errorMessage)
    }
}
