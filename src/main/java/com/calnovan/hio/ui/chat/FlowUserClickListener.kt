/*
 * Routes a click on an item row to the holder's itemClick function, passing the item bound when
 * the listener was created.
 */
package com.calnovan.hio.ui.chat

import android.view.View
import com.calnovan.hio.data.disk.FlowUserItem

internal class FlowUserClickListener(private val holder: FlowUserAdapter.AllChooseViewHolder, private val item: FlowUserItem) : View.OnClickListener {

    override fun onClick(view: View) {
        holder.itemClick.invoke(item)
    }
}
