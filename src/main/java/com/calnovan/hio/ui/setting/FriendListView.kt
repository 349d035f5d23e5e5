/*
 * Screen contract for the friend list: showing friends, showing errors, and removing one cancelled
 * friend by id.
 */
package com.calnovan.hio.ui.setting

import com.calnovan.hio.data.user.FriendShareVO
import com.calnovan.park.base.ui.BaseView

interface FriendListView : BaseView {
    fun showFriends(data: List<FriendShareVO>)
    fun showError(message: String)
    fun onFriendCancelled(id: String)
}
