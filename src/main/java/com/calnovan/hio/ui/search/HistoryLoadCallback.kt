/*
 * Sends a loaded history list to the presenter's view and an error message to its error display,
 * skipping both when no view is attached.
 */
package com.calnovan.hio.ui.search

import com.calnovan.hio.data.net.ResultCallback

class HistoryLoadCallback internal constructor(
    internal val presenter: SearchMainPresenter
) : ResultCallback<List<String>>() {
    override fun onSuccess(t: List<String>) {
        presenter.view?.showHistory(t)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
