/*
 * Presenter operations for the friends screen: invite count, marking invites read, loading
 * friends.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.park.base.ui.Presenter

interface MyFriendsPresenterContract : Presenter<OrgStructureView> {
    fun loadFriendInviteCount()
    fun markFriendInvitesRead()
    fun loadFriendsList(type: Int, page: Int)
}
