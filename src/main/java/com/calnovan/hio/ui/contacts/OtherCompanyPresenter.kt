package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.OtherCompanyTail
import com.calnovan.hio.data.repository.ContactsModel
import com.calnovan.park.base.ui.BasePresenter
import com.calnovan.hio.data.local.RLMTempUserHelper
import com.calnovan.hio.data.local.CacheHelper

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

    /** The company whose members are being picked; it starts as the current company. */
    private var activeCompanyId: String? = null

    fun loadCompanies(chooseType: Int) {
        if (activeCompanyId == null) activeCompanyId = CacheHelper.tendId
        addDisposable(model.getOtherCompanyInfo(chooseType, OtherCompanyCallback(this)))
    }

    fun setDefaultCompany(tail: OtherCompanyTail) = setCurrentCompany(tail)

    fun getActiveCompanyId(): String? = activeCompanyId

    /** Going on in the company that holds the picks keeps them, so nothing is reset. */
    fun activeCompanyHasSelected() {
    }

    /** Picks are made in one company at a time: going on elsewhere drops the earlier picks. */
    fun activeCompanySelectedCountIsZero() {
        RLMTempUserHelper.getInstance().clearAll()
    }
}
