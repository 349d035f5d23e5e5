package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.OtherCompanyTail
import com.calnovan.hio.data.repository.ContactsModel
import com.calnovan.park.base.ui.BasePresenter

class OtherCompanyPresenter : BasePresenter<OtherCompanyView>(), OtherCompanyContract {

    private val model: ContactsModel by lazy {
        ContactsModel()
    }

    /**
     * Loads without a loading indicator, unlike setCurrentCompany.
     */
    fun loadOtherCompanyInfo(tenantId: Int) {
        addDisposable(model.getOtherCompanyInfo(tenantId, OtherCompanyCallback(this)))
    }

    fun setCurrentCompany(tail: OtherCompanyTail) {
        // SetCompanyTenantCallback hides loading on both success and error.
        view?.showLoading()
        addDisposable(model.setCurrentCompanyTenant(tail, SetCompanyTenantCallback(this)))
    }
}
