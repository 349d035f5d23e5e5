/*
 * Handles taps on a user row's add-friend button for that row's user and position. A user marked
 * isFriend goes to onFriendClick and any other user to onAddFriend, through the adapter's listener
 * when one is set.
 */
package com.calnovan.hio.ui.search

import android.view.View
import com.calnovan.hio.common.utils.SafeClickListener
import com.calnovan.hio.data.entity.SearchUser

class UserAddClickListener(private val holder: ContactsSearchAdapter.UserViewHolder,
                           private val user: SearchUser, private val position: Int) : SafeClickListener() {

    override fun onSafeClick(v: View) {
        if (user.isFriend) {
            holder.adapter.listener?.onFriendClick(user, position)
        } else {
            holder.adapter.listener?.onAddFriend(user, position)
        }
    }
}
