/*
 * Click listener for a cooperation member row that reports its member to the adapter's listener
 * through the view holder, doing nothing when no listener is set.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.data.entity.CoorperationMember

class CoorperationMemberClickListener(private val presenter: CooperationMemberAdapter.MemberViewHolder,
                                      private val member: CoorperationMember) : View.OnClickListener {

    override fun onClick(view: View) {
        val listener = presenter.adapter.listener
        listener?.onCheckboxClick(member)
    }
}
