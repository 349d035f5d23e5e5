/*
 * Reports a friend-invite result to NewFriendsPresenter2's view and updates the invite's stored
 * state through the presenter's model. Each returned disposable is handed to addDisposable. View
 * calls are skipped when getView returns null, but model updates still run.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.NewFriendsBean
import com.calnovan.hio.data.net.ResultCallback

class FriendInviteCallback(private val presenter: NewFriendsPresenter2,
                           private val friend: NewFriendsBean) : ResultCallback<String>() {
    override fun onSuccess(result: String) {
        presenter.getView()?.run {
            showErrorWithFriends(result, friend)
        }
        presenter.getView()?.hideLoading()
        val disposable = presenter.model.updateFriendInviteStateReaded(friend)
        presenter.addDisposable(disposable)
    }

    override fun onError(error: Int, message: String) {
        presenter.getView()?.showError(message)
        presenter.getView()?.hideLoading()
        // Only error code 2045 marks the invite expired and shows that friend again.
        if (error == 2045) {
            val disposable = presenter.model.updateFriendInviteExpired(friend)
            presenter.addDisposable(disposable)
            presenter.getView()?.showNewFriends(friend)
        }
    }
}
