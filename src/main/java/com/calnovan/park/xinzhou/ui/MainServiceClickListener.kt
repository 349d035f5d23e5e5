/*
 * Sends a quick-service entry click to the adapter's listener, either as an error or as an open
 * request.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View
import com.calnovan.park.xinzhou.data.local.MainHomeServiceList

internal class MainServiceClickListener(
        private val adapter: MainQuickServiceAdapter,
        private val list: MainHomeServiceList
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Start type 2 reports the entry id as an error instead of opening the entry; if the id is
        // null, nothing is reported.
        if (list.startType == 2) {
            list.id?.let {
                adapter.listener.onItemError(it)
            }
            return
        }
        adapter.listener.onItemClick(list.startType, list.webUrl, list.permissionStatus, list.id)
    }

}
