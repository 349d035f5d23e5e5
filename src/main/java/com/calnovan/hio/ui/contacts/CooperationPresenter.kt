/*
 * Loads cooperation companies and partner-selection data for a partner screen, and toggles a
 * partner's checked state. Each call goes through a model with a callback that reports back to
 * this presenter. The handle each model returns is registered with addDisposable.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.repository.CompanyModel
import com.calnovan.hio.data.repository.OrgModel
import com.calnovan.park.base.ui.BasePresenter

internal class CooperationPresenter : BasePresenter<PartnerView>(), PartnerPresenter {

    private val companyModel: CompanyModel by lazy(CompanyModelProvider3.instance)

    private val orgModel: OrgModel by lazy(OrgModelFactory3.instance)

    override fun loadCooperationCompanies(tendId: String, idType: Int, chooseType: Int) {
        // The loading indicator is shown here, and this method never hides it.
        view?.showLoading()
        addDisposable(companyModel.getCooperationCompanyList(
            tendId, MembersCallback(this, chooseType, tendId, idType)))
    }

    fun loadPartnerSelectData(tendId: String, idType: Int, chooseType: Int) {
        addDisposable(orgModel.getPartnerSelectData(tendId, idType, chooseType, PartnerCallback(this)))
    }

    fun setPartnerChecked2(tendId: String?, userId: String, idType: Int, chooseType: Int, selectCode: Int, isChecked: Boolean) {
        // A null tendId is sent as an empty string, because the model call takes a non-null value.
        addDisposable(
            orgModel.setPartnerChecked(if (tendId != null) tendId else "", isChecked, userId, idType, chooseType, selectCode, PartnerCallback2(this))
        )
    }
}
