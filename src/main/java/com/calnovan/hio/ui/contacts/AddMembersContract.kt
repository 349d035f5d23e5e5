/*
 * Presenter operations for adding contacts as members under a tendId and optional orgId, sending
 * outside invites with an optional remark, and loading owner companies.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.ContactsBean

import com.calnovan.park.base.ui.Presenter

/**
 * Presenter contract bound to AddMembersView.
 */
interface AddMembersContract : Presenter<AddMembersView> {
    fun addMembers(orgId: String?, tendId: String, addMembersData: List<ContactsBean>)
    fun loadOwnerCompanies()
    fun sendOutsideInvites(orgId: String?, tendId: String, remark: String?, addMembersData: List<ContactsBean>)
}
