/*
 * Click listener for one row that reports its key and the holder's layout position, read at click
 * time, to the adapter's delete listener.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder

internal class SearchItemClickListener(private val adapter: SearchAdapter,
                              private val key: String, private val holder: BaseViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.listener.onItemDelete(key, holder.layoutPosition)
    }

}
