/*
 * Click handler for a recent-person row. Unless type is 3, it passes the bound person and position
 * to the owning adapter's listener through onRecentPersonCheck; with no listener set it does
 * nothing.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.common.utils.SafeClickListener
import com.calnovan.hio.data.entity.ContactsRecentPerson

class RecentPersonClickListener internal constructor(private val holder: ContactsAdapter2.RecentPersonViewHolder, private val type: Int, private val person: ContactsRecentPerson, private val position: Int) : SafeClickListener() {
    override fun onSafeClick(view: View) {
        if (type != 3) {
            val listener = holder.adapter.listener
            listener?.onRecentPersonCheck(person, position)
        }
    }

}
