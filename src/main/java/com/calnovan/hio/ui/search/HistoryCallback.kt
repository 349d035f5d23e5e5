/*
 * Passes loaded history strings to the presenter's view, or the error message to showError;
 * nothing happens when no view is attached.
 */
package com.calnovan.hio.ui.search

import com.calnovan.hio.data.net.ResultCallback

class HistoryCallback(private val presenter: SearchContactPresenter) : ResultCallback<List<String>>() {

    override fun onSuccess(data: List<String>) {
        presenter.view?.showSearchHistory(data)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
