/*
 * Forwards an accept tap on a new-friend row, with its item and position, to the adapter's
 * listener; it does nothing if no listener is set.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.data.entity.NewFriendsBean

class AcceptClickListener(val holder: NewFriendsAdapter.ContentViewHolder, private val bean: NewFriendsBean, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.adapter.listener?.onAcceptClick(bean, position)
    }
}
