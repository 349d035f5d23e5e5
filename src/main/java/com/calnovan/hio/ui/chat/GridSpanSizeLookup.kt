/*
 * Sets how many grid spans each media row takes, keyed on the adapter's item view type.
 * MediaAdapter installs it only when its RecyclerView uses a GridLayoutManager.
 */
package com.calnovan.hio.ui.chat

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView

class GridSpanSizeLookup(private val adapter: MediaAdapter,
                         private val layoutManager: RecyclerView.LayoutManager) :
        GridLayoutManager.SpanSizeLookup() {

    // picture and video cells take one span, every other row the full width
    override fun getSpanSize(position: Int): Int {
        // The cast to GridLayoutManager throws if a different layout manager is passed in. For
        // example, with a span count of 4, types 2 and 3 fit four to a row, and a type 4 date row
        // fills a row alone.
        return when (adapter.getItemViewType(position)) {
            2, 3 -> {
                1
            }
            4 -> {
                (layoutManager as GridLayoutManager).spanCount
            }
            else -> {
                (layoutManager as GridLayoutManager).spanCount
            }
        }
    }
}
