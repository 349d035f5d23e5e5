/*
 * Presenter for the business card screen. Remote loads and invites show loading first and end
 * through callback objects that reach back into this presenter's view and model. A local load
 * shows a card at once, with no loading step.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.BusinessInfoOptBean
import com.calnovan.hio.data.repository.BusinessCardModel
import com.calnovan.hio.data.user.MyInfoDTO
import com.calnovan.hio.data.user.MyInfoData
import com.calnovan.park.base.ui.BasePresenter

class BusinessCardPresenter2 : BasePresenter<BusinessCardView>(), BusinessCardContract {

    /**
     * Internal so BusinessCardCallback can build a fallback card from it; created on first use by
     * calling BusinessCardModelFactory.
     */
    internal val model: BusinessCardModel by lazy(BusinessCardModelFactory)


    fun loadBusinessCard(userId: String?, orgSid: String?, user: MyInfoDTO) {
        view?.showLoading()
        addDisposable(model.getBusinessCardInfo(userId, orgSid, user, BusinessCardCallback(this, orgSid, user)))
    }

    fun loadLocalBusinessCard(_user: MyInfoData?, orgSid: String?) {
        val wraper = model.getBusinessInfo(_user, orgSid)
        view?.showBusinessCard(wraper)
    }

    fun sendInvite(businessInfoOptBean: BusinessInfoOptBean, tendId: String?, _name: String?, user: MyInfoDTO) {
        view?.showLoading()
        // Two callbacks are passed, and each hides loading when it reports.
        model.sendInvite(businessInfoOptBean, tendId, _name, user, LoginPresenter(this), SendInviteInfoCallback(this))
    }

}
