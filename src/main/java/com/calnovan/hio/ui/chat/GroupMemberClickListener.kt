/*
 * Forwards a click on a member grid cell to the holder's item lambda, passing the bound item.
 */
package com.calnovan.hio.ui.chat

import android.view.View
import com.calnovan.hio.data.chat.GroupMemberItem

class GroupMemberClickListener(private val holder: GroupCreateAdapter.GroupMemberViewHolder, private val item: GroupMemberItem) : View.OnClickListener {

    override fun onClick(v: View?) {
        holder.itemClickListener(item)
    }

}
