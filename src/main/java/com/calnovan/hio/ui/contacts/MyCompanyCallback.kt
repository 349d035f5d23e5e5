/*
 * Result handler for loading company info: success shows the info, which may be null, then hides
 * loading, while failure hides loading, shows the message and switches to the load-failed state.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.user.MyCompanyInfo

class MyCompanyCallback(private val presenter: CompanyContactsPresenter) : ResultCallback<MyCompanyInfo?>() {
    override fun onSuccess(t: MyCompanyInfo?) {
        presenter.view?.showCompanyInfo(t)
        presenter.view?.hideLoading()
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.hideLoading()
        presenter.view?.showError(message)
        presenter.view?.showLoadFailed()
    }

}
