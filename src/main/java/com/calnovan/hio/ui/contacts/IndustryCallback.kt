/*
 * Shows the industry list to the company presenter's view as a dialog. Success shows the dialog
 * before hiding loading, the reverse of the error path.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.dto.IndustryDTO
import com.calnovan.hio.data.net.ResultCallback

internal class IndustryCallback(
    private val owner: CompanyPresenter
) : ResultCallback<List<IndustryDTO>>() {

    override fun onSuccess(t: List<IndustryDTO>) {
        owner.view?.showIndustryDialog(t)
        owner.view?.hideLoading()
    }

    override fun onError(code: Int, message: String) {
        owner.view?.hideLoading()
        owner.view?.showError(message)
    }
}
