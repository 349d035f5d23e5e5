package com.calnovan.hio.ui.user

import com.calnovan.hio.data.bean.BaseBean
import com.calnovan.hio.data.net.ResultCallback

/**
 * Ignores a successful result and shows only an error's message, through the presenter's view when
 * one is attached.
 */
class RegisterSilentCallback(private val presenter: UserInfoPresenter) : ResultCallback<BaseBean>() {
    override fun onSuccess(t: BaseBean) {
        //ignore
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
