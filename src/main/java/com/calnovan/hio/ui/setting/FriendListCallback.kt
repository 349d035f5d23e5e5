/*
 * Delivers the result of the shared-friend request to the view: the list on success and the error
 * message on failure. Nothing happens when the presenter has no view.
 */
package com.calnovan.hio.ui.setting

import com.calnovan.hio.data.user.FriendShareVO
import com.calnovan.hio.data.net.ResultCallback

internal class FriendListCallback(private val presenter: FriendListPresenterImpl) : ResultCallback<List<FriendShareVO>>() {

    override fun onSuccess(data: List<FriendShareVO>) {
        presenter.view?.showFriends(data)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
