/*
 * Reports the result of a logout request to the settings view: success calls onLogoutSuccess and
 * failure shows the message. Both are dropped when no view is attached.
 */
package com.calnovan.hio.ui.setting

import com.calnovan.hio.data.bean.BaseBean
import com.calnovan.hio.data.net.ResultCallback

class LogoutCallback(private val presenter: SettingPresenterImpl) : ResultCallback<BaseBean>() {
    override fun onSuccess(result: BaseBean) {
        presenter.view?.onLogoutSuccess()
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
