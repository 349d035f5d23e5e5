/*
 * Result callback for a remote business card request that shows the fetched card and then hides
 * loading.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.BusinessCardInfoWraper
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.user.MyInfoDTO

class BusinessCardCallback(private val presenter: BusinessCardPresenter2, private val orgSid: String?, private val user: MyInfoDTO) : ResultCallback<BusinessCardInfoWraper>() {

    override fun onSuccess(wraper: BusinessCardInfoWraper) {
        presenter.view?.showBusinessCard(wraper)
        presenter.view?.hideLoading()
    }

    /**
     * On failure the error is dropped and the model builds a base card from orgSid and user, so
     * the screen still gets a card.
     */
    override fun onError(code: Int, message: String) {
        presenter.view?.showBusinessCard(presenter.model.getBaseBusinessCardInfo(orgSid, user))
        presenter.view?.hideLoading()
    }
}
