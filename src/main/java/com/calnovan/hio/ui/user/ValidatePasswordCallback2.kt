/*
 * Middle step of the password change. When the server accepts the old password, the view is told
 * to submit the new one; an error is shown as a toast.
 */
package com.calnovan.hio.ui.user

import com.calnovan.hio.data.bean.BaseBean
import com.calnovan.hio.data.net.ResultCallback

class ValidatePasswordCallback2(
    private val presenter: UpdatePassWordPresenter
) : ResultCallback<BaseBean>() {
    override fun onSuccess(t: BaseBean) {
        presenter.getView()?.submitNewPassword()
    }

    override fun onError(code: Int, message: String) {
        presenter.getView()?.showToast(message)
    }
}
