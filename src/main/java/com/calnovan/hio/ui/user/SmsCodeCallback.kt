/*
 * Result handler for an SMS code request: success shows a fixed message and starts the countdown
 * on the given label, while failure only shows the error message.
 */
package com.calnovan.hio.ui.user

import android.widget.TextView
import com.calnovan.hio.data.bean.BaseBean
import com.calnovan.hio.data.net.ResultCallback

internal class SmsCodeCallback(
    private val presenter: MobileModifyPresenter,
    private val label: TextView
) : ResultCallback<BaseBean>() {

    override fun onSuccess(t: BaseBean) {
        presenter.view?.showMessage("短信验证码发送成功")
        MobileModifyPresenter.startCountdownFor(presenter, label)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showMessage(message)
    }
}
