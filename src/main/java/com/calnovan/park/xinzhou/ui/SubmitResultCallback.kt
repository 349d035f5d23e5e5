/*
 * Handles the result of AddressPresenter2.saveDetail. Both paths clear loading and show the
 * returned string through showCityName. Only success also posts MessageCountEvent(0) on the
 * default EventBus to its subscribers.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.network.ResultCallback
import com.calnovan.park.xinzhou.event.MessageCountEvent
import org.greenrobot.eventbus.EventBus

class SubmitResultCallback(private val presenter: AddressPresenter2)
    : ResultCallback<String>() {

    override fun onSuccess(data: String) {
        presenter.view?.hideLoading()
        presenter.view?.showCityName(data)
        // 通知消息数量更新
        EventBus.getDefault().post(MessageCountEvent(0))
    }

    override fun onFailure(code: Int, msg: String) {
        presenter.view?.hideLoading()
        presenter.view?.showCityName(msg)

    }

}
