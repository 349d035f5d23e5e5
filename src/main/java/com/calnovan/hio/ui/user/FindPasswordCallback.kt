package com.calnovan.hio.ui.user

import com.calnovan.hio.data.bean.BaseBean
import com.calnovan.hio.data.net.ResultCallback

/**
 * After the new password is set, logs in with the mobile and that password.
 */
class FindPasswordCallback(
    private val presenter: UserPresenter,
    private val mobile: String,
    private val password: String
) : ResultCallback<BaseBean>() {
    override fun onSuccess(t: BaseBean) {
        presenter.getView()?.login(password, mobile)
    }

    override fun onError(code: Int, message: String) {
        presenter.getView()?.showErrorAndDismiss(message)
    }
}
