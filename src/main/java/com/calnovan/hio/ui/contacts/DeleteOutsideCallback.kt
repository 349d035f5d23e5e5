/*
 * Result handler for deleting an outside contact: both outcomes hide loading, success also posts a
 * DELETE_OUTSIDE ChatEvent on the default EventBus before showing the returned message, and
 * failure shows the error.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.event.ChatEvent
import com.calnovan.hio.data.net.ResultCallback
import org.greenrobot.eventbus.EventBus

class DeleteOutsideCallback(private val presenter : CompanyContactsPresenter) : ResultCallback<String>(){
    override fun onSuccess(t: String) {
        presenter.view?.hideLoading()
        EventBus.getDefault().post(ChatEvent("DELETE_OUTSIDE", null))
        presenter.view?.showSuccess(t)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.hideLoading()
        presenter.view?.showError(message)
    }

}
