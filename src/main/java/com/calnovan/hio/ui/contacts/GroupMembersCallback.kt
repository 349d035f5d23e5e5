/*
 * Callback that hands a loaded group-member string and the known users to the manage view.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.user.User
import com.calnovan.hio.data.net.ResultCallback

internal class GroupMembersCallback(
    private val presenter: ContactsManagePresenter,
    private val users: List<User>
) : ResultCallback<String>() {

    override fun onSuccess(data: String) {
        // The users are copied into a new mutable list, so the view can change its list without
        // touching the one held here.
        presenter.view?.showUserList(data, users.toMutableList())
    }

    override fun onError(errorCode: Int, message: String) {
        presenter.view?.showErrorMessage(message)
    }
}
