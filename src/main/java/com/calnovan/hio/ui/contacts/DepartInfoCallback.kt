/*
 * Result callback for DepartPresenter that shows the department info, which may be null, or the
 * error message, and hides loading in both cases. Each call is skipped when the presenter has no
 * view.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.DepartInfoData
import com.calnovan.hio.data.net.ResultCallback

class DepartInfoCallback(
        private val presenter: DepartPresenter
        ) : ResultCallback<DepartInfoData?>() {
    override fun onSuccess(t: DepartInfoData?) {
        presenter.view?.showDepartInfo(t)
        presenter.view?.hideLoading()
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
        presenter.view?.hideLoading()
    }
}
