/*
 * Presenter for phone contacts that loads the device list in pages and marks contacts as staff;
 * each request reports through a callback holding this presenter, and that callback calls the
 * view.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.ContactsBean
import com.calnovan.hio.data.repository.ContactsPhoneModel
import com.calnovan.hio.data.repository.OrgModel
import com.calnovan.park.base.ui.BasePresenter

class ContactsPresenter5 : BasePresenter<ContactsView2>(), PhoneContactsContract {

    /**
     * Both models are created lazily on first use and kept for the presenter's lifetime.
     */
    private val model: ContactsPhoneModel by lazy {
        ContactsPhoneModel()
    }

    private val orgModel: OrgModel by lazy {
        OrgModel()
    }

    fun loadPhoneContacts(page: Int, size: Int) {
        // Page and size go to the callback, not to the model call.
        addDisposable(model.getPhoneContacts(PhoneContactsCallback(this, page, size)))
    }

    fun setStaffChecked3(checked: Boolean, contactsBean: ContactsBean, corpId: Int,
            teamId: Int, bizType: Int) {
        // The contact is identified only by its phone number, and the leading false is fixed for
        // this screen.
        orgModel.setStaffChecked(false, checked, contactsBean.phonenumber,
                corpId, teamId, bizType, StaffDataCallback(this))
    }

    fun loadStaffResult(bizType: Int) {
        orgModel.getStaffResult(false, bizType, StaffLoadCallback(this))
    }

}
