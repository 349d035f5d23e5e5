/*
 * Sends the wrapper to the view on success, or just the message on error with the code dropped;
 * neither does anything without a view.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.OutsideMainWrapper
import com.calnovan.hio.data.net.ResultCallback

internal class OutsideMainCallback2(private val owner: OutsideMainPresenter) : ResultCallback<OutsideMainWrapper>() {
    override fun onSuccess(t: OutsideMainWrapper) {
        owner.view?.showOutsideMain(t)
    }

    override fun onError(code: Int, message: String) {
        owner.view?.showMessage(message)
    }
}
