/*
 * Passes a loaded company list to the view; errors are ignored, so a failed load shows nothing.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.OtherCompanyItem
import com.calnovan.hio.data.net.ResultCallback

class OtherCompanyCallback(private val presenter: OtherCompanyPresenter) : ResultCallback<List<OtherCompanyItem>>() {

    override fun onSuccess(t: List<OtherCompanyItem>) {
        presenter.view?.showOtherCompanies(t)
    }

    override fun onError(code: Int, message: String) {
    }

}
