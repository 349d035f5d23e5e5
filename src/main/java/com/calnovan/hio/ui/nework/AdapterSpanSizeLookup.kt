package com.calnovan.hio.ui.nework

import android.support.v7.widget.GridLayoutManager

class AdapterSpanSizeLookup(private val adapter: RevisedWorkAdapter) : GridLayoutManager.SpanSizeLookup() {
    // items of view type 5 take a single span, all others fill the whole row
    override fun getSpanSize(position: Int): Int {
        // With a four-span grid, type 5 items sit four to a row while every other type takes a
        // full row.
        return if (adapter.getItemViewType(position) == 5) {
            1
        } else {
            4
        }
    }
}
