/*
 * View contract for the organisation structure screen: contact lists, search results, staff
 * details, error codes or messages, and hiding the loading state.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.ContactsBean
import com.calnovan.hio.data.org.StaffData
import com.calnovan.park.base.ui.BaseView

interface OrgStructureView : BaseView {
    fun showContacts(entities: List<ContactsBean>)
    fun hideLoading()
    fun showErrorCode(errCode: Int)
    fun showMessage(message: String)
    fun showStaff(staff: StaffData)
    fun showSearchResult(contacts: List<ContactsBean>)
}
