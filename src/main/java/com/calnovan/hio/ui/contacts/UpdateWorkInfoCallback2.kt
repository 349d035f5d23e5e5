/*
 * Handles the reply to a work info update. On success it posts a CHANGE_OUTSIDE_MASTER ChatEvent,
 * then passes the reply text and the submitted DTO to the view. Both outcomes end with
 * hideLoading.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.dto.UpdateWorkInfoDTO
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.event.ChatEvent

import org.greenrobot.eventbus.EventBus

class UpdateWorkInfoCallback2(private val presenter: CompanyContactsPresenter, private val workInfo: UpdateWorkInfoDTO) : ResultCallback<String>() {

    override fun onSuccess(data: String) {
        // The event is posted on the default EventBus before the view is touched, so subscribers
        // are told even when the presenter has no view.
        EventBus.getDefault().post(ChatEvent("CHANGE_OUTSIDE_MASTER", null))
        presenter.view?.showWorkInfoUpdated(data, workInfo)
        presenter.view?.hideLoading()
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
        presenter.view?.hideLoading()
    }
}
