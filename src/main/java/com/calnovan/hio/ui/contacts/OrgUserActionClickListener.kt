/*
 * Routes a tap on a person row by the adapter's mode: mode 0 calls onItemClick, mode 4 calls
 * onItemDelete, and any other mode calls onItemCheck. In those other modes, type 2 passes false
 * and type 1 passes true, while a null or other type does nothing.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.data.org.OrgUser

class OrgUserActionClickListener(val holder: OrgStructureAdapter.PersonViewHolder, val user: OrgUser, val position: Int, val type: Int?) : View.OnClickListener {
    override fun onClick(v: View) {
        when (holder.adapter.getMode()) {
            0 -> {
                holder.adapter.listener?.onItemClick(user, position)
                return
            }
            4 -> {
                holder.adapter.listener?.onItemDelete(user, position)
                return
            }
            else -> {
                if (type == 2) {
                    holder.adapter.listener?.onItemCheck(user, position, false)
                } else if (type == 1) {
                    holder.adapter.listener?.onItemCheck(user, position, true)
                }
            }
        }
    }
}
