/*
 * Forwards a delete tap on a new-friend row, with its item and position, to the adapter's
 * listener, if one is set.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.data.entity.NewFriendsBean

class DeleteClickListener(val holder: NewFriendsAdapter.ContentViewHolder, private val bean: NewFriendsBean, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.adapter.listener?.onDeleteClick(bean, position)
    }
}
