/*
 * Forwards a click on a service title row to the adapter's listener with that title, which may be
 * null.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View

class MajordomoItemClickListener(
        private val holder: MajordomoRightAdapter.ServiceTitleViewHolder,
        private val title: String?) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.adapter.listener.onItemClick(title)
    }
}
