/*
 * Delivers a work-info query outcome to the presenter's view. Data, which may be null, goes to
 * showWorkInfo and errors go to a toast, and loading is hidden either way.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.entity.QueryWorkInfoData

class WorkInfoCallback2(val presenter: CompanyWorkInfoPresenter) : ResultCallback<QueryWorkInfoData?>() {
    override fun onSuccess(data: QueryWorkInfoData?) {
        presenter.view?.showWorkInfo(data)
        presenter.view?.hideLoading()
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showToast(message)
        presenter.view?.hideLoading()
    }
}
