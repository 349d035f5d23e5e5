/*
 * Result handler that, on success, shows only the user part of each selected entry, and on failure
 * shows the error message.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.org.SelectedUserData

class SelectedUsersCallback4(private val presenter: CompanyContactsPresenter) : ResultCallback<List<SelectedUserData>>() {
    override fun onSuccess(t: List<SelectedUserData>) {
        presenter.view?.showSelectedUsers(t.map { it.user })
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }

}
