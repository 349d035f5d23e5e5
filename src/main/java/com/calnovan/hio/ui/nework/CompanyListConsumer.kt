/*
 * Forwards each received company list to the repository's dispatchCompanyList, together with the
 * empty-page and list callbacks captured at construction, so the repository decides how the page
 * reacts.
 */
package com.calnovan.hio.ui.nework

import com.calnovan.hio.data.nework.RevisedWorkCompanyVO
import io.reactivex.functions.Consumer

class CompanyListConsumer(private val presenter: WorkCompanyRepository, private val pageState: WorkCompanyRepository.EmptyCompanyCallBack, private val pageListener: WorkCompanyRepository.CompanyListCallBack) : Consumer<List<RevisedWorkCompanyVO>> {
    override fun accept(t: List<RevisedWorkCompanyVO>) {
        presenter.dispatchCompanyList(pageState,pageListener,t)
    }

}
