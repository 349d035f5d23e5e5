/*
 * Routes a star-contact row click to the adapter's listener. In choose types 1 and 2, checkStatus
 * 1 sends onItemCheck with true and 2 sends it with false, and other statuses do nothing. Other
 * choose types send onItemClick.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.data.entity.ContactsStarList

internal class StarContactClickListener(private val holder: StarListAdapter.StarListViewHolder,
                               private val contactStar: ContactsStarList) : View.OnClickListener {
    override fun onClick(v: View) {
        when (holder.adapter.mChooseType) {
            1, 2 -> {
                when (contactStar.checkStatus) {
                    1 -> holder.adapter.listener.onItemCheck(contactStar, true)
                    2 -> holder.adapter.listener.onItemCheck(contactStar, false)
                }
            }
            else -> holder.adapter.listener.onItemClick(contactStar)
        }
    }
}
