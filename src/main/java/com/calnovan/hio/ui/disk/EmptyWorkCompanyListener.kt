/*
 * Implements CompanyListCallBack with an empty onCompanyListLoaded, so every time, company,
 * topStatus and list passed in is ignored.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.nework.RevisedWorkCompanyVO
import com.calnovan.hio.ui.nework.WorkCompanyRepository

class EmptyWorkCompanyListener : WorkCompanyRepository.CompanyListCallBack{
    override fun onCompanyListLoaded(time: String, company: RevisedWorkCompanyVO, topStatus: Boolean, list: List<RevisedWorkCompanyVO>) {

    }

}
