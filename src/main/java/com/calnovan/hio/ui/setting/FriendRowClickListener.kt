/*
 * Sends a tap on a friend row to the adapter's item listener as a card click; it does nothing
 * while no listener is set.
 */
package com.calnovan.hio.ui.setting

import android.view.View
import com.calnovan.hio.data.user.FriendShareVO

internal class FriendRowClickListener(private val adapter: FriendListAdapter,
                                      private val item: FriendShareVO) : View.OnClickListener {

    override fun onClick(view: View) {
        adapter.itemListener?.onCardClick(item)
    }
}
