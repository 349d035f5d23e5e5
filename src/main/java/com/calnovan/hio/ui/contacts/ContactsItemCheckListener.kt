/*
 * Click handler for a phone contact row. It routes the tap by the adapter's current mode, and in
 * modes 2 and 3 also by the action fixed when the listener was built.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import android.widget.ImageView

import com.calnovan.hio.R
import com.calnovan.hio.data.entity.ContactsBean

class ContactsItemCheckListener(
    private val holder: ContactsPhoneAdapter.ContactsPhoneViewHolder,
    private val bean: ContactsBean,
    private val position: Int,
    private val action: Int
) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // The mode is read at click time, not at bind time, so a mode change on the adapter
        // applies to listeners already attached. A mode outside 0–4 does nothing.
        when (holder.adapter.mode) {
            0 -> {
                holder.adapter.listener?.onItemClick(bean, position)
            }
            1 -> {
                holder.adapter.listener?.onAddFriend(bean, position)
            }
            // The two selection modes share one path. Action 1 reports a check, action 2 reports
            // an uncheck, and any other action except 3 is ignored.
            2, 3 -> {
                when (action) {
                    1 -> {
                        holder.adapter.listener?.onCheckChanged(
                            true,
                            bean,
                            position
                        )
                    }
                    2 -> {
                        holder.adapter.listener?.onCheckChanged(
                            false,
                            bean,
                            position
                        )
                    }
                    // Action 3 never reaches the listener; it only repaints this row's checkbox as
                    // already checked.
                    3 -> {
                        holder.itemView.findViewById<ImageView>(R.id.checkboxRecent)
                            .setImageResource(R.drawable.checkbox_bg_already_checked)
                    }
                }
            }
            4 -> {
                holder.adapter.listener?.onItemLongClick(bean, position)
            }
        }
    }
}
