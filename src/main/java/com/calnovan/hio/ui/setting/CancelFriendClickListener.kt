/*
 * Sends a tap on a row's cancel control to the adapter's item listener with the friend's mId; it
 * does nothing while no listener is set.
 */
package com.calnovan.hio.ui.setting

import android.view.View
import com.calnovan.hio.data.user.FriendShareVO

internal class CancelFriendClickListener(private val adapter: FriendListAdapter,
                                         private val item: FriendShareVO) : View.OnClickListener {

    override fun onClick(view: View) {
        adapter.itemListener?.onCancelFriend(item.mId)
    }
}
