/*
 * Callback that turns loaded selection records into the user list shown by the manage view.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.org.SelectedUserData
import com.calnovan.hio.data.net.ResultCallback

internal class SelectedUsersCallback(private val presenter: ContactsManagePresenter) :
    ResultCallback<List<SelectedUserData>>() {

    override fun onSuccess(data: List<SelectedUserData>) {
        // Stops here if the view has been detached, so the mapping is skipped when nothing would
        // show it.
        val view = presenter.view ?: return
        // Only the user field of each record reaches the view.
        view.showSelectedUsers(data.map { it.user })
    }

    override fun onError(errorCode: Int, message: String) {
        presenter.view?.showErrorMessage(message)
    }
}
