/*
 * Delivers a notification-settings load to MinePresenterImpl's view: on success the settings are
 * shown before loading is hidden, and on failure loading is hidden before the message is shown.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.network.ResultCallback
import com.calnovan.park.xinzhou.data.local.NotificationSettingData

class MineLoadCallback(private val presenter: MinePresenterImpl) : ResultCallback<NotificationSettingData>() {
    override fun onSuccess(data: NotificationSettingData) {
        presenter.view?.showSettings(data)
        presenter.view?.hideLoading()
    }

    override fun onFailure(code: Int, msg: String) {
        presenter.view?.hideLoading()
        presenter.view?.showError(msg)
    }
}
