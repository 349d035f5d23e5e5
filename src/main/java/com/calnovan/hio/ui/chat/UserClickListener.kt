package com.calnovan.hio.ui.chat

import android.view.View
import com.calnovan.hio.data.user.User

/**
 * Passes a tap on a user row to ChatAdapter2's itemListener as onUserClick with the user and
 * position; the tap is ignored when no listener is set.
 */
class UserClickListener(private val mAdapter: ChatAdapter2,
                        private val user: User,
                        private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        mAdapter.itemListener?.onUserClick(user, position)
    }
}
