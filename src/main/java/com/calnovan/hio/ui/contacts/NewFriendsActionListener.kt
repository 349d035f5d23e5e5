/*
 * Handles delete and accept taps from the new-friends list through the activity's list, adapter
 * and presenter delegate.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.NewFriendsBean

class NewFriendsActionListener(private val activity: NewFriendsListActivity)
    : NewFriendsAdapter.ItemActionListener {

    override fun onDeleteClick(contacts: NewFriendsBean, position: Int) {
        // The row is removed locally and the adapter refreshed before removeInvite is called, so
        // the row disappears at once whatever the request's outcome.
        activity.friendItems.removeAt(position)
        activity.adapter.notifyDataSetChanged()
        activity.presenterDelegate.removeInvite(contacts)
    }

    override fun onAcceptClick(contacts: NewFriendsBean, position: Int) {
        activity.showLoading()
        activity.presenterDelegate.acceptInvite(contacts)
    }
}
