/*
 * Reports the result of a mobile update request to the presenter's view. Success passes on the
 * phone and code given at construction; failure passes the server's message. Once the view is
 * detached, neither does anything.
 */
package com.calnovan.hio.ui.user

import com.calnovan.hio.data.bean.BaseBean
import com.calnovan.hio.data.net.ResultCallback

class MobileUpdateCallback(
    private val presenter: UserPresenter,
    private val phone: String,
    private val code: String
) : ResultCallback<BaseBean>() {
    override fun onSuccess(t: BaseBean) {
        presenter.getView()?.onMobileUpdated(phone, code)
    }

    override fun onError(code: Int, message: String) {
        presenter.getView()?.onMobileUpdateFailed(message)
    }
}
