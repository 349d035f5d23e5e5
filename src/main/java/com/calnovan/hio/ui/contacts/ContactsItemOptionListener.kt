/*
 * Sends an avatar tap on a phone contact row to the adapter's listener, with the bound contact and
 * position; does nothing if no listener is set.
 */
package com.calnovan.hio.ui.contacts

import android.view.View

import com.calnovan.hio.data.entity.ContactsBean

class ContactsItemOptionListener(
    private val holder: ContactsPhoneAdapter.ContactsPhoneViewHolder,
    private val bean: ContactsBean,
    private val position: Int
) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        holder.adapter.listener?.onAvatarClick(bean, position)
    }
}
