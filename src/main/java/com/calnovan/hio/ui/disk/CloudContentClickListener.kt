/*
 * Sends a row click to the adapter's itemListener as onItemSelected(content). Nothing happens when
 * no listener is set.
 */
package com.calnovan.hio.ui.disk

import android.view.View
import com.calnovan.hio.data.disk.CloudContent

internal class CloudContentClickListener(val holder: CloudListAdapter.CloudViewHolder, val items: List<*>, val content: CloudContent, val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.adapter.itemListener?.onItemSelected(content)
    }
}
