/*
 * Reports a gender change back to the presenter's view. Success passes the chosen position to
 * onGenderChanged, and failure shows the server message; a detached view gets neither.
 */
package com.calnovan.hio.ui.user

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.bean.BaseBean

internal class ModifyGenderCallback(
        private val presenter: UserInfoPresenter,
        private val position: Int
) : ResultCallback<BaseBean>() {

    override fun onSuccess(t: BaseBean) {
        presenter.view?.onGenderChanged(position)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
