/*
 * Makes each grid position occupy exactly one span, whatever the position.
 */
package com.calnovan.park.xinzhou.ui

import android.support.v7.widget.GridLayoutManager

class SingleSpanSizeLookup internal constructor() : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        return 1
    }
}
