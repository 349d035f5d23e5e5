package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.user.MyCompanyInfo
import com.calnovan.hio.data.net.ResultCallback

/**
 * Hands the outside contact's card info that CompanyContactsPresenter loaded to its view.
 */
class FindByMemberResultPresenter(private val presenter: CompanyContactsPresenter) : ResultCallback<MyCompanyInfo>() {
    override fun onSuccess(t: MyCompanyInfo) {
        presenter.view?.hideLoading()
        presenter.view?.showCompanyInfo(t)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.hideLoading()
        presenter.view?.showError(message)
    }
}
