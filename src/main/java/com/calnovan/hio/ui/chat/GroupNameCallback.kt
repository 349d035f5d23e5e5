/*
 * Handles the result of a group name request.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.net.ResultCallback

class GroupNameCallback(
        private val presenter: GroupCreatePresenter,
        private val members: List<*>
) : ResultCallback<String>() {

    override fun onSuccess(t: String) {
        presenter.view?.showGroupName(t)
        // On success the name is shown first, then the name and the member list are passed to
        // notifyJoinGroup on GroupCreatePresenter.
        GroupCreatePresenter.notifyJoinGroup(presenter, t, members)
    }

    override fun onError(i: Int, message: String) {
        presenter.view?.showGroupNameError(message)
    }

}
