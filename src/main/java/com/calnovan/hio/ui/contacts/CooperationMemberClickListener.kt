/*
 * Click handler for one member row; it passes that row's member to the owning adapter's selection
 * listener, if one is set.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.data.entity.CoorperationMember

class CooperationMemberClickListener(private val itemHolder: CooperationMemberAdapter.MemberViewHolder, private val data: CoorperationMember) : View.OnClickListener {
    override fun onClick(view: View) {
        itemHolder.adapter.listener?.onItemSelected(data)
    }
}
