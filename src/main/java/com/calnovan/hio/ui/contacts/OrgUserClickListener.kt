/*
 * Sends a person row's edit tap, with its user and position, to the org structure adapter's
 * listener; nothing happens if no listener is set.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.common.utils.SafeClickListener
import com.calnovan.hio.data.org.OrgUser

class OrgUserClickListener(val holder: OrgStructureAdapter.PersonViewHolder, val user: OrgUser, val position: Int) : SafeClickListener() {
    override fun onSafeClick(v: View) {
        holder.adapter.listener?.onPersonEditClick(user, position)
    }
}
