/*
 * Opens the notice that the marquee is showing at the moment of the tap.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View
import com.calnovan.park.xinzhou.data.local.MainHomeNoticeList
import com.calnovan.park.xinzhou.widget.marqueeview.MarqueeView

internal class NoticeClickListener(
        private val adapter: MainFragmentAdapter,
        private val marqueeView: MarqueeView,
        private val list: List<*>?) : View.OnClickListener {

    override fun onClick(v: View) {
        // The position is read at click time, so the tap follows the marquee's current item. A
        // null list or an element that is not a MainHomeNoticeList throws.
        val position = marqueeView.position
        adapter.listener.onItemClick((list!![position] as MainHomeNoticeList).startType, (list[position] as MainHomeNoticeList).webUrl)
    }
}
