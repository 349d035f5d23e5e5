/*
 * View contract for showing contacts and staff data, reporting errors and hiding loading.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.ContactsBean
import com.calnovan.hio.data.org.StaffData
import com.calnovan.park.base.ui.BaseView

interface ContactsView2 : BaseView {
    fun showContacts(contacts: List<ContactsBean>)
    fun showStaffData(staffData: StaffData)
    fun showError(message: String)
    fun hideLoading()
}
