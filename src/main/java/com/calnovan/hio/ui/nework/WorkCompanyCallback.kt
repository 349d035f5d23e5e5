/*
 * When the company list loads, hides the progress indicator and opens the review dialog with the
 * time, chosen company, flag and full list.
 */
package com.calnovan.hio.ui.nework

import com.calnovan.hio.data.nework.RevisedWorkCompanyVO

class WorkCompanyCallback(private val presenter: RevisedWorkPresenter) : WorkCompanyRepository.CompanyListCallBack {
    override fun onCompanyListLoaded(time: String, company: RevisedWorkCompanyVO, from: Boolean, list: List<RevisedWorkCompanyVO>) {
        presenter.view?.hideProgress()
        presenter.view?.showReviewDialog(time, company, from, list)
    }
}
