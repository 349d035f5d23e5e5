package com.calnovan.hio.ui.contacts

import android.support.annotation.StringRes
import com.calnovan.hio.data.dto.IndustryDTO
import com.calnovan.hio.data.entity.CompanyInfoData
import com.calnovan.hio.data.entity.PersonScaleData
import com.calnovan.hio.data.entity.ProvinceData
import com.calnovan.park.base.ui.BaseView

/**
 * Company editing screen. showToast takes ready text, while showMessageRes takes a string resource
 * id.
 */
interface CompanyView : BaseView {
    fun showCompanyInfo(companyData: CompanyInfoData?)

    fun showProvinceList(provinceList: List<ProvinceData>)

    fun showIndustryList(industryList: List<IndustryDTO>)

    fun showSubIndustryList(subIndustryList: List<IndustryDTO>)

    fun showPersonScaleList(personScaleList: List<PersonScaleData>)

    fun showToast(messageRes: String)

    fun hideLoading()

    fun showMessageRes(@StringRes messageRes: Int)
}
