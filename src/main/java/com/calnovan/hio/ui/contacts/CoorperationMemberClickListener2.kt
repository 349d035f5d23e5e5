/*
 * Member row click: only in adapter mode 0 does it ask the adapter's listener to message this
 * member; otherwise the click is ignored.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.data.entity.CoorperationMember

class CoorperationMemberClickListener2(
        private val holder: CooperationMemberAdapter.MemberViewHolder,
        private val member: CoorperationMember) : View.OnClickListener {

    override fun onClick(view: View) {
        if (holder.adapter.mode == 0) {
            holder.adapter.listener?.onSendMessage(member)
        }
    }
}
