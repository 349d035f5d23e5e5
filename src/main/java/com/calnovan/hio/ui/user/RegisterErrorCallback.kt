package com.calnovan.hio.ui.user

import com.calnovan.hio.data.bean.BaseBean
import com.calnovan.hio.data.net.ResultCallback

/**
 * Reports only failures: success does nothing, and an error shows the server's message through the
 * presenter's view when one is attached.
 */
class RegisterErrorCallback(private val presenter: UserInfoPresenter)
    : ResultCallback<BaseBean>() {

    override fun onSuccess(t: BaseBean) {
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
