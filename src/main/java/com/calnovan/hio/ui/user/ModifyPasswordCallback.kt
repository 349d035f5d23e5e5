/*
 * Final step of the password change. Success tells the view the password was updated; an error
 * shows its message as a toast. Nothing happens once the view is detached.
 */
package com.calnovan.hio.ui.user

import com.calnovan.hio.data.bean.BaseBean
import com.calnovan.hio.data.net.ResultCallback

class ModifyPasswordCallback(
    private val presenter: UpdatePassWordPresenter
) : ResultCallback<BaseBean>() {
    override fun onSuccess(t: BaseBean) {
        presenter.getView()?.onPasswordUpdated()
    }

    override fun onError(code: Int, message: String) {
        presenter.getView()?.showToast(message)
    }
}
