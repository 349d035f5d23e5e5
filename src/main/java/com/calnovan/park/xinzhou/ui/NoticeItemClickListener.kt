/*
 * Marquee item callback that forwards the tapped notice's start type and web URL to the adapter
 * listener, using the index p from the marquee. A null list throws.
 */
package com.calnovan.park.xinzhou.ui

import android.widget.TextView
import com.calnovan.park.xinzhou.data.local.MainHomeNoticeList
import com.calnovan.park.xinzhou.widget.marqueeview.MarqueeView

class NoticeItemClickListener(
        private val adapter: MainFragmentAdapter,
        private val list: List<*>?)
    : MarqueeView.OnMarqueeItemClickListener {

    override fun onItemClick(p: Int, textView: TextView) {

        adapter.listener.onItemClick((list!![p] as MainHomeNoticeList).startType, (list[p] as MainHomeNoticeList).webUrl)

    }
}
