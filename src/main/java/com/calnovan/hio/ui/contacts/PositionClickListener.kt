/*
 * Forwards a click to the listener of the owning adapter, passing the part-time position and its
 * index; nothing happens if no listener is set.
 */
package com.calnovan.hio.ui.contacts

import android.view.View

import com.calnovan.hio.data.entity.PartTimePosition

class PositionClickListener(
    private val parent: AddMembersAdapter.PartPositionViewHolder,
    private val position: PartTimePosition,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        parent.adapter.listener?.onSelectPartDepartment(position, index)
    }
}
