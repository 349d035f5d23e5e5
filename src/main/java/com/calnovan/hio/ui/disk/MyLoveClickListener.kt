/*
 * Sends a row click on the favourites list to the owning adapter's itemListener with the bound
 * item; if no listener is set, nothing happens.
 */
package com.calnovan.hio.ui.disk

import android.view.View

import com.calnovan.hio.data.disk.CloudMyLoveContent

internal class MyLoveClickListener(
    private val holder: CloudMyLoveAdapter.CloudMyLoveViewHolder,
    private val list: List<CloudMyLoveContent>,
    private val item: CloudMyLoveContent,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val itemClickListener = holder.owner.itemListener
        itemClickListener?.onItemClick(item)
    }
}
