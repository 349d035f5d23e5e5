/*
 * Forwards a click on a classify item to the adapter's listener, passing the item's web URL, start
 * type, id and permission status.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View
import com.calnovan.park.xinzhou.data.local.MajordomoClassifyData

class ClassifyItemClickListener(
        private val holder: MajordomoRightAdapter.ClassifyViewHolder,
        private val data: MajordomoClassifyData) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.adapter.listener.onItemClick(data.webUrl, data.startType, data.id, data.permissionStatus)
    }
}
