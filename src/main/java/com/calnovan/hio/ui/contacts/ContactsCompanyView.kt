/*
 * Declares the callbacks a company-contacts screen implements, so a presenter can push companies,
 * a title, an org path, operation results, errors and loading state to it.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.ContactsCompany
import com.calnovan.hio.data.org.OrgPath
import com.calnovan.park.base.ui.BaseView

interface ContactsCompanyView : BaseView {

    fun showCompanies(companies: List<ContactsCompany>)

    fun showTitle(userName: String?)

    fun showPath(path: OrgPath?)

    fun showResult(mode: Boolean, subMode: Boolean, toastMsg: String?)

    fun showError(message: String)

    fun showSetResult(mode: Boolean, subMode: Boolean, action: String?)

    fun hideLoading()

    fun showLoading()


}
