/*
 * Presenter for the outside-contacts screen that dispatches requests to three lazily created
 * models. OrgModel loads and checks outside contacts, ContactsModel sends bulk invitations, and
 * CompanyModel deletes a worker. Each call uses a callback bound to this presenter and passes the
 * returned disposable to addDisposable.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.dto.DeleteWorkerDTO
import com.calnovan.hio.data.entity.ContactsBean
import com.calnovan.hio.data.repository.CompanyModel
import com.calnovan.hio.data.repository.ContactsModel
import com.calnovan.hio.data.repository.OrgModel
import com.calnovan.park.base.ui.BasePresenter

class OutsideMainPresenter : BasePresenter<OutsideMainView>(), OutsideContactsView {
    private val model by lazy { ContactsModel() }
    private val orgModel by lazy { OrgModel() }
    private val companyModel by lazy { CompanyModel() }

    //加载外部联系人
    override fun loadOutsideContacts(tendId: String, orgId: Int, flag: Int, index: Int) {
        addDisposable(orgModel.getOutsideContactsData(tendId, orgId, flag, OutsideMainCallback(this)))
    }

    override fun setOuterChecked2(tendId: String, userId: String, index: Int, flag: Int, flag2: Int, flagSearch: Boolean) {
        // flagSearch moves to second position in the model call, ahead of userId.
        addDisposable(orgModel.setOuterChecked(tendId, flagSearch, userId, index, flag, flag2, OutsideMainCallback2(this)))
    }

    override fun sendOutsideInvite(companyId: String?, tendId: String, remark: String?, addMembersData: List<ContactsBean>) {
        addDisposable(model.sentMultyOutsideInvite(companyId, tendId, remark, addMembersData, TextResultCallback(this)))
    }

    override fun deleteWorker(dto: DeleteWorkerDTO) {
        // Hides any loading indicator as soon as the delete request is issued, before its result
        // arrives; a null view is skipped.
        getView()?.hideLoading()
        addDisposable(companyModel.deleteWorkUser(dto, NameSaveCallback(this)))
    }
}
