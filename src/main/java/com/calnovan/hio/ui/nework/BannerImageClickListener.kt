/*
 * Click listener bound to one banner page that reports its fixed position to the
 * NewsBannerAdapter's item-click listener.
 */
package com.calnovan.hio.ui.nework

import android.view.View

internal class BannerImageClickListener(private val adapter: NewsBannerAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.listener.onItemClickListener(position)
    }
}
