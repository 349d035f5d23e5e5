/*
 * Handles the string result of a request made through AddressPresenter2: both outcomes hide
 * loading and pass text to showCityName, and only success posts MessageCountEvent(0) on the
 * default EventBus.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.network.ResultCallback
import com.calnovan.park.xinzhou.event.MessageCountEvent
import org.greenrobot.eventbus.EventBus

class AddressRemoveCallback(private val presenter: AddressPresenter2)
    : ResultCallback<String>() {
    override fun onSuccess(data: String) {
        presenter.view?.hideLoading()
        presenter.view?.showCityName(data)
        EventBus.getDefault().post(MessageCountEvent(0))
    }

    override fun onFailure(code: Int, msg: String) {
        presenter.view?.hideLoading()
        // On failure the error message, not a city name, is what reaches showCityName.
        presenter.view?.showCityName(msg)
    }
}
