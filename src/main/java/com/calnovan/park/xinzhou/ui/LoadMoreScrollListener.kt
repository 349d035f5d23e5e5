/*
 * Watches a list's scroll state and logs a refresh marker when scrolling stops with the last item
 * in view and more items than attached views; it loads nothing itself.
 */
package com.calnovan.park.xinzhou.ui

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.calnovan.park.base.utils.LogUtils

internal class LoadMoreScrollListener : RecyclerView.OnScrollListener() {


    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        LogUtils.log("newstate=" + newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Works only with a LinearLayoutManager, because any other layout manager fails this
            // cast.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            // Passing the test below requires lastVisible > itemCount - 2, so the final item
            // itself must be visible: with 20 items, only position 19 passes, not 18.
            val lastVisibleItemPostition = layoutManager.findLastVisibleItemPosition()
            val childCount = layoutManager.childCount
            // Scrolling stopped near the end of a list that does not fit on screen
            if (childCount > 0 && lastVisibleItemPostition > layoutManager.itemCount - 2 && layoutManager.itemCount > layoutManager.childCount) {
                LogUtils.log("刷新")
            }
        }
    }
}
