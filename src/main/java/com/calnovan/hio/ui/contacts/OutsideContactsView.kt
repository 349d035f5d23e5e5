/*
 * Presenter contract driving an OutsideMainView: it loads outside contacts for a tendId and org,
 * sets a user's checked state, sends an invite with the chosen members and deletes a worker.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.dto.DeleteWorkerDTO
import com.calnovan.hio.data.entity.ContactsBean

import com.calnovan.park.base.ui.Presenter

interface OutsideContactsView:Presenter<OutsideMainView>{
    fun loadOutsideContacts(tendId: String, orgId: Int, flag: Int, index: Int)
    fun setOuterChecked2(tendId: String, userId: String, index: Int, flag: Int, flag2: Int, flagSearch: Boolean)
    fun sendOutsideInvite(companyId: String?, tendId: String, remark: String?, addMembersData: List<ContactsBean>)
    fun deleteWorker(dto: DeleteWorkerDTO)
}
