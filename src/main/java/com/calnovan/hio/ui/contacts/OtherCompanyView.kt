/*
 * View contract for listing other companies, reporting errors and messages, and toggling loading.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.OtherCompanyItem
import com.calnovan.park.base.ui.BaseView

interface OtherCompanyView : BaseView {
    fun showOtherCompanies(companies: List<OtherCompanyItem>)
    fun showError(message: String)
    fun hideLoading()
    fun showLoading()
    /**
     * Separate from showOtherCompanies, which is the one OtherCompanyCallback calls.
     */
    fun onCompaniesLoaded(list: List<OtherCompanyItem>)
    fun showMessage(message: String)
}
