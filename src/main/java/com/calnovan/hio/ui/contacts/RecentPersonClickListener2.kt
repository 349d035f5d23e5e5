/*
 * Asks the contacts adapter's listener to delete the recent person at the bound position. The work
 * runs from SafeClickListener's onSafeClick, and nothing happens when no listener is set.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.common.utils.SafeClickListener
import com.calnovan.hio.data.entity.ContactsRecentPerson

internal class RecentPersonClickListener2(
    private val owner: ContactsAdapter2.RecentPersonViewHolder,
    private val person: ContactsRecentPerson,
    private val position: Int
) : SafeClickListener() {

    override fun onSafeClick(v: View) {
        owner.adapter.listener?.run {
            onRecentPersonDelete(person, position)
        }
    }
}
