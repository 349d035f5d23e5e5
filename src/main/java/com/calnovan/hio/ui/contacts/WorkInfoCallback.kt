/*
 * Callback that passes work info, which may be null, to the view, or shows the error message
 * instead. Both cases hide loading.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.QueryWorkInfoData
import com.calnovan.hio.data.net.ResultCallback

internal class WorkInfoCallback(private val presenter: CompanyPresenter2) : ResultCallback<QueryWorkInfoData?>() {

    override fun onSuccess(data: QueryWorkInfoData?) {
        // The info is shown before loading is hidden, and a null result is passed on as is.
        presenter.view?.showWorkInfo(data)
        presenter.view?.hideLoading()
    }

    override fun onError(errorCode: Int, message: String) {
        presenter.view?.showMessage(message)
        presenter.view?.hideLoading()
    }
}
