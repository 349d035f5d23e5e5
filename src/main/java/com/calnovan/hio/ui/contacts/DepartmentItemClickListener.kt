/*
 * Tells the path adapter's listener which row position was tapped, and does nothing when no
 * listener is set.
 */
package com.calnovan.hio.ui.contacts

import android.view.View

internal class DepartmentItemClickListener(
    private val holder: DepartmentPathAdapter.DepartmentViewHolder,
    private val position: Int
): View.OnClickListener {

    override fun onClick(view: View?) {
        holder.adapter.listener.run {
            this?.onItemClick(position)
        }
    }
}
