/*
 * Debounced tap on a user row in the search results. It picks one listener callback from the
 * adapter's selectMode and addMode, the user's friend and relationship state, and the row type,
 * after first calling onEmptyAction.
 */
package com.calnovan.hio.ui.search

import android.view.View
import com.calnovan.hio.common.utils.SafeClickListener
import com.calnovan.hio.data.entity.SearchItem
import com.calnovan.hio.data.entity.SearchUser

class SearchUserClickListener internal constructor(private val holder: ContactsSearchAdapter.UserViewHolder, private val user: SearchUser, private val type: Int, private val position: Int) : SafeClickListener() {

    override fun onSafeClick(v: View) {
        holder.adapter.listener?.onEmptyAction()
        when (holder.adapter.selectMode) {
            // Mode 0: with addMode 2, a user who is not a friend goes to onAddFriend; everyone
            // else goes to onFriendClick.
            0 -> if (holder.adapter.addMode == 2 && !user.isFriend) {
                holder.adapter.listener?.onAddFriend(user, position)
            } else {
                holder.adapter.listener?.onFriendClick(user, position)
            }
            // Modes 1 and 2: in mode 1 a user whose relationship is RALATION_CONTACTS goes to
            // onUserClick; all other users go to onUserCheck.
            1, 2 -> if (holder.adapter.selectMode == 1 && user.relationShip == SearchItem.RALATION_CONTACTS) {
                holder.adapter.listener?.onUserClick(user)
            } else {
                // Type 1 passes true and type 2 passes false; any other type makes no callback.
                when (type) {
                    1 -> holder.adapter.listener?.onUserCheck(user, position, true)
                    2 -> holder.adapter.listener?.onUserCheck(user, position, false)
                }
            }
            // Mode 4 opens details; any mode not listed here gets only onEmptyAction.
            4 -> holder.adapter.listener?.onUserDetail(user, position)
        }
    }
}
