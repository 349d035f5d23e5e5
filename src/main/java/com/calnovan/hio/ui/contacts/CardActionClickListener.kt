/*
 * Forwards a header-row click to the adapter's listener, doing nothing if none is set.
 */
package com.calnovan.hio.ui.contacts

import android.view.View

class CardActionClickListener(private val holder: AddMembersAdapter.HeaderViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.adapter.listener?.onAddPartPosition()
    }
}
