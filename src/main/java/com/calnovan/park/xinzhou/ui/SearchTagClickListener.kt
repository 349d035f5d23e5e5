/*
 * A click listener bound to one keyword; each click passes that keyword to the adapter's current
 * listener.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View

internal class SearchTagClickListener(private val adapter: SearchAdapter, private val keyword: String) : View.OnClickListener {

    override fun onClick(v: View) {
        adapter.listener.onItemClick(keyword)
    }
}
