/*
 * Reports the add-members result to the presenter's view and hides loading on both success and
 * error; when the view is null, every call is skipped.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.net.ResultCallback

class ResultStringCallback(private val mPresenter: AddMembersPresenter) : ResultCallback<String>() {
    override fun onSuccess(t: String) {
        mPresenter.view?.showAddResult(t)
        mPresenter.view?.hideLoading()
    }

    override fun onError(code: Int, message: String) {
        mPresenter.view?.showCreateError(message)
        mPresenter.view?.hideLoading()
    }
}
