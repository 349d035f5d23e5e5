/*
 * Routes an outside-main response to the presenter's view, which gets the data on success or the
 * error message otherwise.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.OutsideMainWrapper
import com.calnovan.hio.data.net.ResultCallback

class OutsideMainCallback(private val presenter: OutsideMainPresenter) : ResultCallback<OutsideMainWrapper>() {

    override fun onSuccess(data: OutsideMainWrapper) {
        presenter.view?.showOutsideMain(data)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showMessage(message)
    }
}
