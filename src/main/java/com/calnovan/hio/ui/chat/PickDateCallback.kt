/*
 * Sends the pick date list for a chat to the PickDatePresenter's view, or the error message if the
 * request fails.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.widget.pickdate.PickDateData

class PickDateCallback(private val presenter: PickDatePresenter)
    : ResultCallback<List<PickDateData>>() {

    override fun onSuccess(t: List<PickDateData>) {
        presenter.view?.showPickDates(t)
    }

    override fun onError(i: Int, message: String) {
        presenter.view?.showError(message)
    }

}
