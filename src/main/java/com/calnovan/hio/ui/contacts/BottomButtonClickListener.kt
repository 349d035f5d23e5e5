/*
 * Forwards a tap on the adapter's action row to the listener's onSearchClick, and does nothing
 * when no listener is set.
 */
package com.calnovan.hio.ui.contacts

import android.view.View

internal class BottomButtonClickListener(
        private val holder: OrgStructureAdapter.ActionViewHolder
): View.OnClickListener {

    override fun onClick(v: View?) {
        holder.adapter.listener.run {
            this?.onSearchClick()
        }
    }
}
