/*
 * Presenter for the business-card details screen that sends invitations and loads the current
 * user's info. Each request reports through a callback object built around this presenter.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.repository.ContactsModel
import com.calnovan.hio.data.repository.UserModel
import com.calnovan.park.base.ui.BasePresenter

class InvitePresenter : BasePresenter<BusinessCardMoreInfoView>(), BusinessCardMoreInfoPresenter {

    private val userModel: UserModel by lazy { UserModel() }

    private val model: ContactsModel by lazy { ContactsModel() }

    /**
     * No loading indicator is shown for an invite, unlike loadMyInfo.
     */
    override fun sendInvite(tenedId: String?, orgId: String?, content: String, onlyinvite: Boolean) {
        model.sendInvite(tenedId, orgId, content, onlyinvite, StringResultCallback(this))
    }

    override fun loadMyInfo() {
        view?.showLoading()
        userModel.getMyInfo(MyInfoCallback(this))
    }

}
