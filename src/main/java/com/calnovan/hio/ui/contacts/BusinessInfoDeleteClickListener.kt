/*
 * Sends a click on a business header row to the adapter's listener as onAddFriendClick with the
 * bound bean, if a listener is set.
 */
package com.calnovan.hio.ui.contacts

import android.view.View

import com.calnovan.hio.data.entity.BusinessInfoHeaderBean

internal class BusinessInfoDeleteClickListener(
    private val holder: BusinessHeaderHelper.HeaderViewHolder,
    private val model: BusinessInfoHeaderBean
) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.adapter.listener?.onAddFriendClick(model)
    }
}
