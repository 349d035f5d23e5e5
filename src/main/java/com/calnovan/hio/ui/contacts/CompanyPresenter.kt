/*
 * Presenter for company screens that forwards each request to a CompanyModel and hands it a
 * callback built with this presenter, so that results reach the presenter's view. Most calls wrap
 * the model's return value in addDisposable, tying the request to the presenter's lifecycle in
 * BasePresenter. The model is created lazily on first use and then shared by every call.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.dto.CreateCompanyDTO
import com.calnovan.hio.data.repository.CompanyModel
import com.calnovan.park.base.ui.BasePresenter

class CompanyPresenter : BasePresenter<CompanyView>(), CompanyContract {

    /**
     * Holding the Lazy separately lets the model be built only when a request first needs it.
     */
    private val modelLazy = lazy { CompanyModel() }

    private val model by modelLazy

    fun updateCompanyInfo2(tendId: String, dto: CreateCompanyDTO) {
        addDisposable(
            model.updateCompanyInfo(
                tendId = tendId,
                dto = dto,
                callBack = CompanyInfoUpdateCallback(this)
            )
        )
    }

    fun loadCompanyNature() {
        model.getCompanyNature(IndustryListCallback(this))
    }

    fun loadIndustry() {
        addDisposable(
            model.getIndustry(
                callBack = IndustryCallback(this)
            )
        )
    }

    fun loadPersonScale() {
        addDisposable(
            model.getPersonScale(
                callBack = PersonScaleCallback(this)
            )
        )
    }

    fun loadProvince() {
        addDisposable(
            model.getProvince(
                callBack = ProvinceCallback(this)
            )
        )
    }

    /**
     * The tenant id and password are passed through unchanged, and the outcome goes to
     * DeleteCompanyCallback.
     */
    fun deleteCompany2(mTendId: String,psw:String) {
        addDisposable(
            model.deleteCompany(
                mTendId = mTendId,
                psw = psw,
                callBack = DeleteCompanyCallback(this)
            )
        )
    }

    fun loadCompanyInfo(tendId: String) {
        addDisposable(
            model.getCompanyInfo(
                tendId, CompanyInfoCallback(this)
            )
        )
    }

    fun createCompany2(dto: CreateCompanyDTO) {
        addDisposable(
            model.createCompany(
                params = dto,
                callBack = CreateCompanyCallback(this)
            )
        )
    }

}
