/*
 * Callbacks the friend list adapter calls for a tap on a row and a tap on cancel.
 */
package com.calnovan.hio.ui.setting

import com.calnovan.hio.data.user.FriendShareVO

interface FriendItemListener {
    fun onCardClick(item: FriendShareVO)

    fun onCancelFriend(id: String)
}
