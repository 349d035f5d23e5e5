package com.calnovan.hio.ui.chat

import android.view.View
import com.calnovan.hio.data.user.User

/**
 * A long press calls itemListener.isUserChecked with the user and position, and returns true so
 * the press is consumed and no click follows.
 */
class UserLongClickListener(private val mAdapter: ChatAdapter2,
                            private val user: User,
                            private val position: Int) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        mAdapter.itemListener?.isUserChecked(user, position)
        return true
    }
}
