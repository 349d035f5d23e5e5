/*
 * Runnable that smooth-scrolls the ranking RecyclerView vertically by targetY minus currentY, both
 * fixed at construction; for example, 600 and 200 scroll down by 400 pixels.
 */
package com.calnovan.hio.ui.sports

import android.support.v7.widget.RecyclerView
import com.calnovan.hio.R

class ScrollToOffsetRunnable(
        private val activity: RankingActivity,
        private val targetY: Int,
        private val currentY: Int
) : Runnable {

    override fun run() {
        activity.findViewById<RecyclerView>(R.id.mRankingRecyclerView).smoothScrollBy(0, targetY - currentY)
    }
}
