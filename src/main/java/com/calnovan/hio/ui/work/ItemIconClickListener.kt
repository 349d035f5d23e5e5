/*
 * Handles a tap on a content row's icon by calling onItemRemove or onItemAdd on the adapter
 * listener, passing the position captured at bind time.
 */
package com.calnovan.hio.ui.work

import android.view.View

internal class ItemIconClickListener(private val holder: WorkBoardSettingAdapter.ContentViewHolder,
                                     private val adapter: WorkBoardSettingAdapter,
                                     private val show: Boolean,
                                     private val position: Int
) : View.OnClickListener {

    /**
     * show is the item's isShow at bind time, which also chose whether the minus or the add icon
     * is drawn.
     */
    override fun onClick(view: View) {
        if (show) {
            adapter.listener?.onItemRemove(position)
        } else {
            adapter.listener?.onItemAdd(position)
        }
    }
}
