/*
 * Callback for loading notification settings. On success it passes the result to the presenter's
 * view if one is attached; errors are ignored.
 */
package com.calnovan.hio.ui.setting

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.user.SettingNotify

class NotifySuccessCallback internal constructor(private val presenter: SettingNotifyPresenter) : ResultCallback<SettingNotify>() {

    override fun onSuccess(t: SettingNotify) {
        presenter.view?.showSettingNotify(t)
    }

    override fun onError(statusCode: Int, message: String) {
    }
}
