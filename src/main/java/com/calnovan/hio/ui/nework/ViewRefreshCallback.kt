/*
 * Hides the presenter's content when the repository reports no company; nothing happens if no view
 * is attached.
 */
package com.calnovan.hio.ui.nework

class ViewRefreshCallback(private val presenter: RevisedWorkPresenter) : WorkCompanyRepository.EmptyCompanyCallBack {
    override fun onEmptyCompany() {
        presenter.view?.hideContent()
    }
}
