/*
 * Sends the partner data returned after a checked-state change to the view's showPartner, or sends
 * the error message to showError.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.entity.PartnerWraper

class PartnerCallback2 internal constructor(
    private val presenter: CooperationPresenter
) : ResultCallback<PartnerWraper>() {

    override fun onSuccess(partnerWraper: PartnerWraper) {
        presenter.view?.showPartner(partnerWraper)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
