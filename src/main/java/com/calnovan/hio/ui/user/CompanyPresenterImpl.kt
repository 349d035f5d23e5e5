/*
 * Starts the company-info request for an organisation id through a lazily created UserModel and
 * registers the returned disposable with the base presenter. Results come back through
 * CompanyInfoCallback.
 */
package com.calnovan.hio.ui.user

import com.calnovan.park.base.ui.BasePresenter

class CompanyPresenterImpl : BasePresenter<CompanyView>(), CompanyPresenter {

    private val userModel by lazy { CompanyUserModelFactory.invoke() }

    fun loadCompanyInfo(orgId: String) {
        val disposable = userModel.getCompanyInfo(orgId, CompanyInfoCallback(this))
        addDisposable(disposable)
    }

}
