/*
 * Passes the tapped tree entry to the adapter's listener via onItemChecked; a null listener
 * ignores the tap.
 */
package com.calnovan.hio.ui.disk

import android.view.View
import com.calnovan.hio.data.disk.CloudTreeList

class TreeItemClickListener(private val holder: CloudTreeAdapter.TreeViewHolder,
                            private val list: CloudTreeList)
    : View.OnClickListener {
    override fun onClick(view: View?) {
        holder.adapter.listener?.onItemChecked(list)
    }
}
