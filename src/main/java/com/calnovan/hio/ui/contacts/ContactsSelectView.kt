package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.ContactsCompany
import com.calnovan.hio.data.entity.ContactsRecentPerson
import com.calnovan.hio.data.entity.MainSelectData
import com.calnovan.hio.data.org.RecentlyData
import com.calnovan.park.base.ui.BaseView

/**
 * View contract of ContactsSelectActivity: what the select presenter shows.
 */
interface ContactsSelectView : BaseView {
    fun showError(message: String)
    fun showSelectData(data: MainSelectData)
    fun showRecentlyData(t: RecentlyData)
    fun onSelectAllClick()
    fun onConfirmClick()
    fun onCompanyClick(contactsItem: ContactsCompany, position: Int)
    fun onCompanyLongClick(contactsCompany: ContactsCompany, position: Int)
    fun onCreateGroupClick()
    fun onSearchClick()
    fun getItems()
    fun onInviteClick()
    fun onScanClick()
    fun onPersonClick(recentPerson: ContactsRecentPerson, position: Int)
    fun onPersonCheck(contactsItem: ContactsRecentPerson, position: Int, isChecked: Boolean)
}
