/*
 * Routes a partner request result to the presenter's view, sending the data to showPartner or the
 * message to showError; the error code is dropped, and nothing happens while the view is null.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.PartnerWraper
import com.calnovan.hio.data.net.ResultCallback

internal class PartnerCallback(private val presenter: CooperationPresenter) : ResultCallback<PartnerWraper>() {

    override fun onSuccess(t: PartnerWraper) {
        presenter.view?.showPartner(t)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
