/*
 * Forwards a department row tap to the adapter's listener. The flag is true only when the adapter
 * mode is neither 0 nor 4 and selectState equals 2.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.data.org.OrgDepartment

internal class DepartmentClickListener2(
    private val holder: OrgStructureAdapter.DepartmentViewHolder,
    private val department: OrgDepartment,
    private val position: Int,
    private val selectState: Int?
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Modes 0 and 4 always send false, whatever selectState is. For example, mode 1 with
        // selectState 2 sends true, while mode 1 with null sends false.
        if (holder.adapter.mode == 0) {
            holder.adapter.listener.run {
                this?.onDepartmentClick(department, position, false)
            }
        } else if (holder.adapter.mode == 4) {
            holder.adapter.listener.run {
                this?.onDepartmentClick(department, position, false)
            }
        } else if (selectState != null && selectState == 2) {
            holder.adapter.listener.run {
                this?.onDepartmentClick(department, position, true)
            }
        } else {
            holder.adapter.listener.run {
                this?.onDepartmentClick(department, position, false)
            }
        }
    }
}
