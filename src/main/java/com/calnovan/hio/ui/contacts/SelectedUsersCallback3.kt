/*
 * Passes the selected-user list to DepartPresenter's view on success and its error message on
 * failure, without touching the loading state.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.org.SelectedUserData
import com.calnovan.hio.data.net.ResultCallback

class SelectedUsersCallback3(private val presenter: DepartPresenter) : ResultCallback<List<SelectedUserData>>() {

    override fun onSuccess(result: List<SelectedUserData>) {
        presenter.view?.showSelectedUsers(result)
    }

    override fun onError(errorCode: Int, errorMessage: String) {
        presenter.view?.showError(errorMessage)
    }
}
