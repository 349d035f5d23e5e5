/*
 * Turns row actions from ContactsAdapter into calls on the owning OutSideContactsActivity and its
 * presenter: opening a business card, deleting a worker, opening a contact, and toggling
 * selection. Each handler reads contactsCompany, idType, chooseType and maxNumber from the
 * activity at the moment of the event.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.R
import com.calnovan.hio.data.dto.DeleteWorkerDTO
import com.calnovan.hio.data.entity.OutSideContactsBean
import com.calnovan.hio.data.user.MyInfoDTO

class AdapterItemClickListener(private val activity: OutSideContactsActivity) : ContactsAdapter.ItemActionListener {
    override fun onItemClick(contactsBean: OutSideContactsBean, position: Int) {
        // A missing mobile becomes an empty string in MyInfoDTO, while userId is passed as is.
        activity.startActivity(BusinessCardActivity.createIntent(activity, MyInfoDTO(contactsBean.mobile ?: "", contactsBean.userId), contactsBean.name))
    }

    override fun onDeleteClick(contactsBean: OutSideContactsBean, position: Int) {
        // Rows without an oaId are ignored, so no delete request is sent for them.
        contactsBean.oaId?.let {
            val dto = DeleteWorkerDTO(it, activity.contactsCompany.tendId, "1", contactsBean.mobile)
            activity.presenter.deleteWorker(dto)
        }
    }

    override fun onItemSelect(contactsBean: OutSideContactsBean, position: Int) {
        // Only a workStatus of exactly "1" opens the contact; any other value, null included,
        // shows a toast.
        if (contactsBean.workStatus == "1") {
            activity.openContact(contactsBean)
        } else {
            activity.showToastById(R.string.contacts_can_not_forwarding)
        }
    }

    override fun onCheckedChange(contactsBean: OutSideContactsBean, position: Int, checked: Boolean) {
        // id types 1 and 2 identify a contact by user id, all others by mobile number
        val mobile = when (activity.idType) {
            1, 2  -> contactsBean.userId
            else -> contactsBean.mobile
        }
        // A null identifier sends nothing: with idType 2 and a null userId the call is skipped
        // even when mobile is set.
        if (mobile != null) {
            activity.presenter.setOuterChecked2(activity.contactsCompany.tendId, mobile, activity.idType, activity.chooseType, activity.maxNumber, checked)
        }
    }
}
