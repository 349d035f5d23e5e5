/*
 * Callback for setting the main company. On success it refreshes the other-company list and shows
 * a success message from app resources, on failure it shows the server message, and in both cases
 * loading is hidden last.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.data.entity.OtherCompanyItem
import com.calnovan.hio.data.net.ResultCallback

class SetCompanyTenantCallback(private val presenter: OtherCompanyPresenter) : ResultCallback<List<OtherCompanyItem>>() {

    override fun onSuccess(result: List<OtherCompanyItem>) {
        presenter.view?.showOtherCompanies(result)
        // The callback holds no Context of its own, so resources come from BaseDataInit.instance.
        presenter.view?.showMessage(BaseDataInit.instance.resources.getString(R.string.contacts_set_main_company_success))
        presenter.view?.hideLoading()
    }

    override fun onError(errorCode: Int, errorMessage: String) {
        presenter.view?.showMessage(errorMessage)
        presenter.view?.hideLoading()
    }
}
