/*
 * Continues the login once the request it is passed to succeeds, by calling login2 with the phone
 * and code it was built with. Any error reaches the view as a message.
 */
package com.calnovan.hio.ui.user

import com.calnovan.hio.data.bean.BaseBean
import com.calnovan.hio.data.net.ResultCallback

class LoginCallback3(
    private val presenter: UserPresenter,
    private val phone: String,
    private val code: String
) : ResultCallback<BaseBean>() {
    override fun onSuccess(t: BaseBean) {
        presenter.login2(phone, code)
    }

    override fun onError(code: Int, message: String) {
        presenter.getView()?.showError(message)
    }
}
