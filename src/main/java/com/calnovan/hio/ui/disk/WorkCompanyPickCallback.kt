/*
 * Company-list callback with an empty handler, so the time, company, flag and list it receives are
 * all dropped.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.nework.RevisedWorkCompanyVO
import com.calnovan.hio.ui.nework.WorkCompanyRepository

class WorkCompanyPickCallback : WorkCompanyRepository.CompanyListCallBack {

    override fun onCompanyListLoaded(
        time: String,
        company: RevisedWorkCompanyVO,
        flag: Boolean,
        list: List<RevisedWorkCompanyVO>
    ) {

    }
}
