/*
 * Routes the industry list result to the presenter's view: success opens the company-nature dialog
 * with the list, and error shows the message. Both steps do nothing when the view is null.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.dto.IndustryDTO
import com.calnovan.hio.data.net.ResultCallback

class IndustryListCallback(private val presenter: CompanyPresenter) : ResultCallback<List<IndustryDTO>>() {

    override fun onSuccess(t: List<IndustryDTO>) {
        presenter.getView()?.showCompanyNatureDialog(t)
    }

    override fun onError(code: Int, message: String) {
        presenter.getView()?.showError(message)
    }
}
