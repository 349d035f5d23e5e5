/*
 * Routes a click on a group result row to onGroupClicked of the adapter's current listener; with
 * no listener, the click does nothing.
 */
package com.calnovan.hio.ui.search

import android.view.View
import com.calnovan.hio.data.entity.SearchGroup

internal class SearchGroupClickListener(private val holder: SearchResultAdapter.GroupViewHolder,
                                          private val group: SearchGroup) : View.OnClickListener {
    override fun onClick(v: View?) {
        val listener = holder.adapter.listener
        listener?.onGroupClicked(group)
    }

}
