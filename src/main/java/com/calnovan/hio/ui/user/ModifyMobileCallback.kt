/*
 * Passes the result of the mobile change to the presenter's view: success calls onModifySuccess,
 * failure calls onModifyError with the server's message, and nothing happens if no view is
 * attached.
 */
package com.calnovan.hio.ui.user

import com.calnovan.hio.data.bean.BaseBean
import com.calnovan.hio.data.net.ResultCallback

class ModifyMobileCallback(private val presenter: MobileModifyPresenter) : ResultCallback<BaseBean>() {
    override fun onSuccess(t: BaseBean) {
        presenter.view?.onModifySuccess()
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.onModifyError(message)
    }
}
