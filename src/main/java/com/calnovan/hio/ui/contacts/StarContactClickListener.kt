package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.data.entity.ContactsStarList

internal class StarContactClickListener(private val holder: StarListAdapter.StarContactViewHolder,
                               private val contactStar: ContactsStarList) : View.OnClickListener {
    override fun onClick(v: View) {
        when (holder.adapter.getChooseType()) {
            1, 2 -> {
                when (contactStar.checkStatus) {
                    1 -> holder.adapter.getListener().onCheckChanged(contactStar, true)
                    2 -> holder.adapter.getListener().onCheckChanged(contactStar, false)
                }
            }
            else -> holder.adapter.getListener().onItemClick(contactStar)
        }
    }
}
