/*
 * On click, passes its card and bound position to onAddClick of the holder's adapter listener; a
 * null listener makes the click a no-op.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.data.entity.QuerySimpleBusinessCardData

class EditCardClickListener(private val listener: ContactsAddFriendsAdapter.AddFriendsViewHolder,private val card: QuerySimpleBusinessCardData,private val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        listener.adapter.listener?.onAddClick(card,position)
    }
}
