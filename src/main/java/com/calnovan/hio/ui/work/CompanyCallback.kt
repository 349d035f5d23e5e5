/*
 * Routes the current-company result to the presenter's view: the item on success, the message on
 * error. If the presenter or view is null, nothing happens.
 */
package com.calnovan.hio.ui.work

import com.calnovan.hio.data.entity.WorkCompanyItem
import com.calnovan.hio.data.net.ResultCallback

class CompanyCallback( presenter: WorkCommonPresenter):ResultCallback<WorkCompanyItem>() {
    val presenter: WorkCommonPresenter?

    override fun onSuccess(t: WorkCompanyItem) {
        val view = this.presenter?.getView()
        view?.showCompanyItem(t)
    }

    override fun onError(code: Int, message: String) {
        val view = this.presenter?.getView()
        view?.showError(message)
    }

    init {
        this.presenter = presenter
    }
}
