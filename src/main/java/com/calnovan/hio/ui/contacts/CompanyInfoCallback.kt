/*
 * Hands the company-info result to the presenter's view: either outcome hides loading first, then
 * shows the data or the error message, and does nothing without a view.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.CompanyInfoData
import com.calnovan.hio.data.net.ResultCallback

internal class CompanyInfoCallback(
    private val owner: CompanyPresenter
) : ResultCallback<CompanyInfoData?>() {

    override fun onSuccess(data: CompanyInfoData?) {
        owner.view?.hideLoading()
        owner.view?.showCompanyInfo(data)
    }

    override fun onError(code: Int, message: String) {
        owner.view?.hideLoading()
        owner.view?.showError(message)
    }

}
