/*
 * Forwards a tap to the holder's adapter listener with the part-time position and its index.
 * Nothing happens if no listener is set.
 */
package com.calnovan.hio.ui.contacts

import android.view.View

import com.calnovan.hio.data.entity.PartTimePosition

/**
 * 兼职职位点击监听
 */

internal class PartTimeClickListener(
        private val holder: AddMembersAdapter.PartPositionViewHolder,
        private val position: PartTimePosition,
        private val index: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        holder.adapter.listener?.onDeletePartPosition(position, index)
    }
}
