/*
 * Presenter for the add-members screen. It hands member additions, outside invitations and the
 * owner-company lookup to repository models, and passes itself into callback objects that report
 * results back to the attached view. Both submit calls show loading first; the company lookup does
 * not.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.ContactsBean
import com.calnovan.hio.data.repository.CompanyModel
import com.calnovan.hio.data.repository.ContactsModel
import com.calnovan.hio.data.repository.OrgModel
import com.calnovan.park.base.ui.BasePresenter

class AddMembersPresenter : BasePresenter<AddMembersView>(), AddMembersContract {

    /**
     * Each model is built lazily on first use, so a presenter that only loads companies never
     * creates the other two.
     */
    private val orgModel: OrgModel by lazy { OrgModel() }
    private val contactModel: ContactsModel by lazy { ContactsModel() }
    private val model: CompanyModel by lazy { CompanyModel() }

    override fun addMembers(orgId: String?, tendId: String, addMembersData: List<ContactsBean>) {
        view?.showLoading()
        // A null orgId is sent as an empty string here, while sendOutsideInvites passes it on
        // unchanged.
        orgModel.addMembersMulty(orgId
                ?: "", tendId, addMembersData, ResultStringCallback(this))
    }

    override fun loadOwnerCompanies() {
        model.getOwnerCompanyList(ContactsCompanyCallback(this))
    }

    override fun sendOutsideInvites(
        orgId: String?,
        tendId: String,
        remark: String?,
        addMembersData: List<ContactsBean>
    ) {
        view?.showLoading()
        contactModel.sentMultyOutsideInvite(
            orgId,
            tendId,
            remark,
            addMembersData,
            ResultStringCallback(this)
        )
    }

}
