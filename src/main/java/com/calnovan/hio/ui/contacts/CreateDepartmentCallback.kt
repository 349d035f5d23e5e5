/*
 * Reports the create department result to the presenter's view. Success shows a fixed message and
 * failure shows the server text; both paths hide the progress indicator. If the view is gone,
 * nothing happens.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.R
import com.calnovan.hio.data.net.ResultCallback

class CreateDepartmentCallback(private val presenter: CreateDepartmentPresenter) : ResultCallback<String>() {
    override fun onSuccess(s: String) {
        presenter.view?.showToastRes(R.string.contacts_create_department_success)
        presenter.view?.hideProgress()
    }

    override fun onError(errorCode: Int, text: String) {
        presenter.view?.showToast(text)
        presenter.view?.hideProgress()
    }
}
