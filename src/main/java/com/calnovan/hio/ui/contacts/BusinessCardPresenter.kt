/*
 * Presenter for the business card and company screens, sending each user action to
 * BusinessCardModel or CompanyModel. Every method passes a callback that holds this presenter, so
 * results come back to its view. Each returned disposable goes to addDisposable, which ties the
 * request to the presenter's lifecycle. Both models are lazy, so each is built only on first use.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.repository.BusinessCardModel
import com.calnovan.hio.data.repository.CompanyModel
import com.calnovan.park.base.ui.BasePresenter

class BusinessCardPresenter : BasePresenter<ContactsCompanyView>(), ContactsPresenterContract {
    private val model by lazy { BusinessCardModel() }
    private val companyModel by lazy { CompanyModel() }

    /**
     * The requested status also goes to the callback, so the result handler knows which state was
     * asked for.
     */
    fun setSharePhoneStatus(sharePhoneStatus: Boolean, customerId: String?) {
        addDisposable(
            model.changeSharePhoneStatus(
                sharePhoneStatus,
                customerId,
                CompanyCallback(this, sharePhoneStatus)
            )
        )
    }

    fun setStarStatus(isStarStatus: Boolean, customerId: String?) {
        addDisposable(
            model.changeStarStatus(
                isStarStatus,
                customerId,
                ContactsCallback(this, isStarStatus)
            )
        )
    }

    /**
     * The loading indicator is shown before the request starts; hiding it is left to the callback.
     */
    fun loadMyCompanies() {
        view?.showLoading()
        addDisposable(model.getMyCompanyList(CompanyListCallback(this)))
    }

    fun deleteFriend2(customerId: String?) {
        view?.showLoading()
        addDisposable(
            model.deleteFriend(
                customerId,
                WorkerTextCallback(this)
            )
        )
    }

    /**
     * Only this request goes through companyModel; every other method uses model.
     */
    fun loadOrganization(tendId: String, uid: String?) {
        addDisposable(companyModel.getOrganizationOid(tendId, uid, OrgPathCallback(this)))
    }
}
