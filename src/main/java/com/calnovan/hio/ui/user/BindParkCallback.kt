package com.calnovan.hio.ui.user

import com.calnovan.hio.data.bean.BaseBean
import com.calnovan.hio.data.net.ResultCallback

/**
 * Once the new account is bound to the park, logs in with the registered mobile and password.
 */
class BindParkCallback(
    private val presenter: UserPresenter,
    private val password: String,
    private val mobile: String
) : ResultCallback<BaseBean>() {
    override fun onSuccess(t: BaseBean) {
        presenter.getView()?.login(password, mobile)
    }

    override fun onError(code: Int, message: String) {
        presenter.getView()?.showErrorAndDismiss(message)
    }
}
