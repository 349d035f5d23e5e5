/*
 * Forwards a header click to the add-members adapter's listener as onSelectFromContacts; with no
 * listener set, nothing happens.
 */
package com.calnovan.hio.ui.contacts

import android.view.View

internal class SelectFromContactsClickListener(private val holder : AddMembersAdapter.HeaderViewHolder) : View.OnClickListener{
    override fun onClick(v: View) {
        holder.adapter.listener?.onSelectFromContacts()
    }
}
