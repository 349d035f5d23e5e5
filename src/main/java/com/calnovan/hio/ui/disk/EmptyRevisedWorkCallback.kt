/*
 * Company list callback whose onCompanyListLoaded does nothing, so a load can run with its results
 * ignored.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.nework.RevisedWorkCompanyVO
import com.calnovan.hio.ui.nework.WorkCompanyRepository

/**
 * 公司列表回调的空实现。
 */
class EmptyRevisedWorkCallback internal constructor() : WorkCompanyRepository.CompanyListCallBack {

    override fun onCompanyListLoaded(time: String, company: RevisedWorkCompanyVO, flag: Boolean,
                                     list: List<RevisedWorkCompanyVO>) {
    }
}
