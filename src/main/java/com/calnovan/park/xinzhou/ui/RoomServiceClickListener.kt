/*
 * On click, passes the captured entry's type and web URL to the listener held by the given
 * RoomServiceAdapter, ignoring the clicked view.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View
import com.calnovan.park.xinzhou.data.local.CompanyRoomServiceList

class RoomServiceClickListener(private val adapter: RoomServiceAdapter,
                               private val roomService: CompanyRoomServiceList) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.listener.onItemClick(roomService.type, roomService.webUrl)
    }
}
