/*
 * Presenter for a contact-selection screen: it loads pages of selectable contacts, toggles a
 * recent contact's checked state and fetches recent-contact results. Each reply reaches the
 * attached view through its own callback object.
 */
package com.calnovan.hio.ui.contacts

import android.content.Context
import com.calnovan.hio.data.entity.ContactsRecentPerson
import com.calnovan.hio.data.repository.ContactsModel
import com.calnovan.hio.data.repository.OrgModel
import com.calnovan.park.base.ui.BasePresenter

internal class ContactsPresenter : BasePresenter<ContactsSelectView>(), ContactsView4 {

    private val model: ContactsModel by lazy(ContactsModelFactory)
    private val orgModel: OrgModel by lazy(OrgModelFactory)

    fun loadSelectContacts(context: Context, type: Int, page: Int, checked: Boolean) {
        // The callback is given this request's page and type, and the returned handle goes to
        // addDisposable.
        addDisposable(model.getSelectContactsData(type, page, checked, SelectContactsCallback(this, page, type),true))
    }

    fun checkRecentPerson(contactsItem: ContactsRecentPerson, isSelect: Boolean, level: Int, position: Int, pageSize: Int) {
        // The id sent depends on the level: 1 uses mId, 2 uses uid, 3 uses the mobile number
        val id = when (level) {
            1 -> contactsItem.user?.mId ?: ""
            2 -> contactsItem.user?.uid ?: ""
            3 -> contactsItem.mobile ?: ""
            else -> ""
        }
        orgModel.setRecentlyChecked(isSelect, id, level, position, pageSize, RecentlyDataCallback(this))
    }

    fun loadRecentlyResult(pageSize: Int, pageNo: Int) {
        // The model takes pageNo before pageSize, the reverse of this method's parameter order.
        orgModel.getRecentlyResult(pageNo, pageSize, RecentlyResultCallback(this))
    }
}
