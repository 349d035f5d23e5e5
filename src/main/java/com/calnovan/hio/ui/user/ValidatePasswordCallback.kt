/*
 * Reports the check of the code for the current mobile: success calls onValidateSuccess, and
 * failure calls onValidateError with the server's message, through the presenter's view when one
 * is attached.
 */
package com.calnovan.hio.ui.user

import com.calnovan.hio.data.bean.BaseBean
import com.calnovan.hio.data.net.ResultCallback

class ValidatePasswordCallback(private val presenter: MobileModifyPresenter) : ResultCallback<BaseBean>() {
    override fun onSuccess(t: BaseBean) {
        presenter.view?.onValidateSuccess()
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.onValidateError(message)
    }

}
