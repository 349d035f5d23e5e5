/*
 * Callbacks through which the add-members presenter reports companies, add results, creation and
 * general errors, and toggles loading.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.ContactsCompany
import com.calnovan.park.base.ui.BaseView

interface AddMembersView : BaseView {
    fun showError(message: String?)
    fun showCreateError(message: String)
    fun showAddResult(message: String)
    fun hideLoading()
    fun showCompanies(companies: List<ContactsCompany>)
    fun showLoading()
}
