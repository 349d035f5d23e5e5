/*
 * Reports department creation to the view: on success it shows the returned department string and
 * clears loading, and on failure it clears loading and shows the error message.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.net.ResultCallback

class CreateDepartmentCallback2(private val presenter: OrgStructureCreateNewDepartPresenter) : ResultCallback<String>() {

    override fun onSuccess(result: String) {
        presenter.view?.showCreatedDepartment(result)
        presenter.view?.hideLoading()
    }

    override fun onError(errorCode: Int, errorMessage: String) {
        presenter.view?.hideLoading()
        presenter.view?.showError(errorMessage)
    }
}
