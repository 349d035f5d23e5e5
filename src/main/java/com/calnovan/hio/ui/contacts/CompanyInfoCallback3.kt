/*
 * Result handler for a company-info request: both outcomes hide the progress indicator, and only
 * success shows the data, which may be null.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.CompanyInfoData
import com.calnovan.hio.data.net.ResultCallback

class CompanyInfoCallback3(private val presenter: CompanyInfoSettingPresenter) : ResultCallback<CompanyInfoData?>() {
    override fun onSuccess(t: CompanyInfoData?) {
        presenter.view?.hideProgress()
        presenter.view?.showCompanyInfo(t)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.hideProgress()
    }
}
