/*
 * Invite result callback: on success it shows the returned card and then hides loading; on failure
 * it hides loading and shows the error message.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.BusinessCardInfoWraper
import com.calnovan.hio.data.net.ResultCallback

class SendInviteInfoCallback(private val presenter: BusinessCardPresenter2) : ResultCallback<BusinessCardInfoWraper>() {

    override fun onSuccess(t: BusinessCardInfoWraper) {
        presenter.view?.showBusinessCard(t)
        presenter.view?.hideLoading()
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.hideLoading()
        presenter.view?.showMessage(message)
    }

}
