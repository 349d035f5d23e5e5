/*
 * Forwards a tap on one root-page row to the adapter's itemListener with that row's item; with no
 * listener set, the tap does nothing.
 */
package com.calnovan.hio.ui.disk

import android.view.View
import com.calnovan.hio.data.disk.RootPageList

class RootPageClickListener(private val holder: RootFileAdapter.FileViewHolder,
                            private val items: List<RootPageList>,
                            private val item: RootPageList,
                            private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        holder.adapter.itemListener?.onItemSelected(item)
    }
}
