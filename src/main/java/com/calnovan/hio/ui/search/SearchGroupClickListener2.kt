/*
 * Debounced tap on a group row in the search results, which reports to the adapter's listener and
 * does nothing when no listener is set.
 */
package com.calnovan.hio.ui.search

import android.view.View
import com.calnovan.hio.common.utils.SafeClickListener
import com.calnovan.hio.data.entity.SearchGroup

class SearchGroupClickListener2 internal constructor(private val holder: ContactsSearchAdapter.GroupViewHolder, private val group: SearchGroup) : SafeClickListener() {

    override fun onSafeClick(v: View) {
        // onEmptyAction always fires first, before the mode-specific callback.
        holder.adapter.listener?.onEmptyAction()
        // In selectMode 4 a tap is reported as a long click; every other mode treats it as a plain
        // group click.
        if (holder.adapter.selectMode != 4) {
            holder.adapter.listener?.onGroupClick(group)
        } else {
            holder.adapter.listener?.onGroupLongClick(group)
        }
    }
}
