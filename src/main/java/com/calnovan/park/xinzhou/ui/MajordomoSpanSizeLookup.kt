package com.calnovan.park.xinzhou.ui

import android.support.v7.widget.GridLayoutManager
import com.calnovan.park.xinzhou.data.local.MajordomoRightItem

class MajordomoSpanSizeLookup internal constructor(private val adapter: MajordomoFragment) : GridLayoutManager.SpanSizeLookup() {

    /**
     * Items of type 1 take one span; all others, such as headers, take three, the whole row. position
     * indexes the fragment's right-hand items, the list this grid shows.
     */
    override fun getSpanSize(position: Int): Int {
        val item = adapter.rightItems[position]
        return if (item.getItemType() != 1) 3
        else 1
    }
}
