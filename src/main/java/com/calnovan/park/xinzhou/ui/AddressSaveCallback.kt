/*
 * Handles a save result for AddressPresenter2. Both outcomes hide loading and pass the text to
 * showCityName. Only success posts MessageCountEvent(0), which makes AddressListActivity reload on
 * resume, and then closes the view.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.network.ResultCallback
import com.calnovan.park.xinzhou.event.MessageCountEvent
import org.greenrobot.eventbus.EventBus

class AddressSaveCallback(private val presenter: AddressPresenter2):
        ResultCallback<String>() {
    override fun onSuccess(data: String) {
        presenter.view?.hideLoading()
        presenter.view?.showCityName(data)
        EventBus.getDefault().post(MessageCountEvent(0))
        presenter.view?.closeOnSuccess()
    }

    override fun onFailure(code: Int, msg: String) {
        presenter.view?.hideLoading()
        presenter.view?.showCityName(msg)
    }

}
