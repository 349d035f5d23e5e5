/*
 * Sizes grid cells from the activity's category list. Items whose type is 1 take 4 spans and
 * others take 1, while positions outside the list also get 4.
 */
package com.calnovan.park.xinzhou.download

import android.support.v7.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter

internal class DownloadSpanSizeLookup(private val activity: DownloadMainActivity) : BaseQuickAdapter.SpanSizeLookup {

    override fun getSpanSize(gridLayoutManager: GridLayoutManager?, position: Int): Int {
        val categoryGroupSize = activity.categoryList.size
        if (position >= 0 && categoryGroupSize > position) {
            val item = activity.categoryList[position]
            return if (item.itemType == 1)
                4
            else
                1
        }
        return 4
    }
}
