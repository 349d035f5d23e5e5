/*
 * Contract for the new-friends presenter, bound to a NewFriendsView: it loads invites, marks them
 * read, and accepts or removes a single invite.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.NewFriendsBean

import com.calnovan.park.base.ui.Presenter

interface NewFriendsPresenter : Presenter <NewFriendsView> {
    fun removeInvite(contacts: NewFriendsBean)
    fun loadNewFriends()
    fun setInviteReaded()
    fun acceptInvite(contacts: NewFriendsBean)
}
