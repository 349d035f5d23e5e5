/*
 * Declares what the company form must show: loaded company data, which may be null, and picker
 * lists for province, industry, company nature and staff scale. It also covers error text, hiding
 * loading and a success message. Presenters call these methods, and the view decides how to render
 * each one.
 */
package com.calnovan.hio.ui.contacts

import android.support.annotation.StringRes
import com.calnovan.hio.data.dto.IndustryDTO
import com.calnovan.hio.data.entity.CompanyInfoData
import com.calnovan.hio.data.entity.PersonScaleData
import com.calnovan.hio.data.entity.ProvinceData
import com.calnovan.park.base.ui.BaseView

/**
 * Company editing screen. The pickers open as dialogs; onSubmitSuccess takes a string resource id.
 */
interface CompanyView : BaseView {
    fun showCompanyInfo(companyData: CompanyInfoData?)

    fun showProvinceDialog(provinceList: List<ProvinceData>)

    fun showIndustryDialog(industryList: List<IndustryDTO>)

    fun showCompanyNatureDialog(list: List<IndustryDTO>)

    fun showPersonScaleDialog(list: List<PersonScaleData>)

    fun showError(message: String)

    fun hideLoading()

    fun onSubmitSuccess(@StringRes messageId: Int)
}
