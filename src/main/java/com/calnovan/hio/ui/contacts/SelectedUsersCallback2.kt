/*
 * Passes the selected user request outcome to the presenter's view: the list goes to
 * showSelectedUsers, or the code and message to showError; a null view drops the result.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.org.SelectedUserData
import com.calnovan.hio.data.net.ResultCallback

class SelectedUsersCallback2(private val presenter: SelectedUserPresenter) : ResultCallback<List<SelectedUserData>>() {

    override fun onSuccess(t: List<SelectedUserData>) {
        presenter.getView()?.showSelectedUsers(t)
    }

    override fun onError(code: Int, message: String) {
        presenter.getView()?.showError(code, message)
    }
}
