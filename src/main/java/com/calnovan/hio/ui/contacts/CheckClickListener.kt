/*
 * Forwards a click on a select-all row to the owning adapter's listener: action 1 reports checked,
 * action 2 reports unchecked, and any other value does nothing.
 */
package com.calnovan.hio.ui.contacts

import android.view.View

internal class CheckClickListener(
    private val owner: OrgStructureAdapter.SelectAllViewHolder,
    private val action: Int,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            1 -> owner.adapter.listener?.onSelectAllCheck(position, true)
            2 -> owner.adapter.listener?.onSelectAllCheck(position, false)
        }
    }
}
