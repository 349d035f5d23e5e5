/*
 * Presenter that fetches or deletes a company by its tendId through a lazily created CompanyModel
 * and reports to its view through the callback objects.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.repository.CompanyModel
import com.calnovan.park.base.ui.BasePresenter

class CompanyInfoSettingPresenter : BasePresenter<CompanyInfoSettingView>(), CompanyInfoView{
    private val model: CompanyModel by lazy(CompanyModelProvider7)

    fun loadCompanyInfo(mTendId: String) {
        model.getCompanyInfo(mTendId, CompanyInfoCallback3(this))
    }

    fun deleteCompany3(mTendId: String, psw: String) {
        addDisposable(model.deleteCompany(mTendId, psw, TagNameCallback(this)))
    }
}
