package com.calnovan.hio.ui.nework

class ViewRefreshCallback(private val presenter: RevisedWorkPresenter) : NeworkRepository.EmptyCompanyCallBack {
    /**
     * Does nothing when the presenter has no view attached.
     */
    override fun onEmptyCompany() {
        presenter.view?.hideContent()
    }
}
