/*
 * Passes a successful history-clear result to the presenter's attached view, whatever the returned
 * Boolean, and ignores errors.
 */
package com.calnovan.hio.ui.search

import com.calnovan.hio.data.net.ResultCallback

class ClearHistoryCallback internal constructor(internal val presenter: SearchMainPresenter) :
    ResultCallback<Boolean>() {
    override fun onSuccess(data: Boolean) {
        presenter.view?.clearHistory()
    }

    override fun onError(code: Int, message: String) {}
}
