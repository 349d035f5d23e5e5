/*
 * Presenter for the new friends screen, passing each action to a lazily built ContactsModel.
 * Accept and list loading go through callbacks that hold this presenter, so their results reach
 * the view. Remove, mark-read and accept register their disposables with addDisposable. The
 * loading request's return value is not kept.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.NewFriendsBean
import com.calnovan.hio.data.repository.ContactsModel
import com.calnovan.park.base.ui.BasePresenter

class NewFriendsPresenter2 : BasePresenter<NewFriendsView>(), NewFriendsPresenter {
    val model by lazy { ContactsModel() }

    override fun removeInvite(contacts: NewFriendsBean) {
        addDisposable(model.removeNewFriendsInvite(contacts))
    }

    override fun loadNewFriends() {
        model.getNewFriendsData(NewFriendsListCallback(this))
    }

    override fun setInviteReaded() {
        addDisposable(model.setFriendInviteReaded())
    }

    override fun acceptInvite(contacts: NewFriendsBean) {
        // The accepted contact also goes to the callback, so the handler knows which invite
        // succeeded.
        addDisposable(model.acceptedInvite(contacts, FriendInviteCallback(this, contacts)))
    }
}
