/*
 * View contract for the company info settings screen: company data, which may be null, plus
 * errors, messages and the end of progress.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.CompanyInfoData
import com.calnovan.park.base.ui.BaseView

interface CompanyInfoSettingView : BaseView {
    fun showCompanyInfo(companyInfo: CompanyInfoData?)
    fun showError(message: String?)
    fun showMessage(message: String)
    fun hideProgress()
}
