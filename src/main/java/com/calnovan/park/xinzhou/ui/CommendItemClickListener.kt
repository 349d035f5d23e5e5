/*
 * Forwards a click on a recommended item to the adapter's listener with only the item's web URL
 * and type.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View
import com.calnovan.park.xinzhou.data.local.MajordomoCommendList

class CommendItemClickListener(
        private val holder: MajordomoRightAdapter.CommendListViewHolder,
        private val item: MajordomoCommendList) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.adapter.listener.onItemClick(item.webUrl, item.type)
    }
}
