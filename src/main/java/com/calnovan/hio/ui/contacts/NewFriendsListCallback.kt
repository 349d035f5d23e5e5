/*
 * Shows the loaded new-friends list, or the error message, on NewFriendsPresenter2's view and
 * hides loading either way. Nothing is shown while the view is null.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.NewFriendItem
import com.calnovan.hio.data.net.ResultCallback

class NewFriendsListCallback(private val presenter: NewFriendsPresenter2) : ResultCallback<List<NewFriendItem>>() {
    override fun onSuccess(list: List<NewFriendItem>) {
        presenter.getView()?.showFriendList(list)
        presenter.getView()?.hideLoading()
    }

    override fun onError(error: Int, message: String) {
        presenter.getView()?.showError(message)
        presenter.getView()?.hideLoading()
    }

}
