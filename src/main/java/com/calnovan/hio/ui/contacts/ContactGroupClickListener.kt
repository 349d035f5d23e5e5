/*
 * Passes a group-row click to the adapter's listener with the group and position captured when
 * this listener was built; with no listener set, nothing happens.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.data.chat.Group

internal class ContactGroupClickListener(
    private val holder: GroupContactsAdapter.GroupViewHolder,
    private val group: Group,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        holder.adapter.listener?.onItemClick(group, position)
    }
}
