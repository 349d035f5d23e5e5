package com.calnovan.park.xinzhou.snap

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.LinearSnapHelper
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View

/**
 * Snaps a horizontal list so that an item lines up with the start (or end) edge, and reports the
 * snapped position to the listener when scrolling stops.
 */
class GravitySnapHelper(
        private val gravity: Int,
        private val snapLastItem: Boolean,
        private val listener: SnapListener?
) : LinearSnapHelper() {

    interface SnapListener {
        fun onPageSelected(position: Int)
    }

    private var lastSnapped = RecyclerView.NO_POSITION

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val manager = recyclerView.layoutManager ?: return
                val view = findSnapView(manager) ?: return
                val position = recyclerView.getChildAdapterPosition(view)
                if (position != RecyclerView.NO_POSITION && position != lastSnapped) {
                    lastSnapped = position
                    listener?.onPageSelected(position)
                }
            }
        }
    }

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        recyclerView?.removeOnScrollListener(scrollListener)
        recyclerView?.addOnScrollListener(scrollListener)
        recyclerView?.onFlingListener = null
        super.attachToRecyclerView(recyclerView)
    }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            out[0] = if (gravity == Gravity.END) {
                layoutManager.getDecoratedRight(targetView) - (layoutManager.width - layoutManager.paddingRight)
            } else {
                layoutManager.getDecoratedLeft(targetView) - layoutManager.paddingLeft
            }
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = layoutManager.getDecoratedTop(targetView) - layoutManager.paddingTop
        }
        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        val manager = layoutManager as? LinearLayoutManager ?: return super.findSnapView(layoutManager)
        val first = manager.findFirstVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION) return null
        // At the end of the list the last item stays put unless snapLastItem asks to snap it too.
        if (!snapLastItem && manager.findLastCompletelyVisibleItemPosition() == manager.itemCount - 1) {
            return null
        }
        val child = manager.findViewByPosition(first) ?: return null
        val visibleWidth = manager.getDecoratedRight(child)
        return if (visibleWidth >= manager.getDecoratedMeasuredWidth(child) / 2) child
        else manager.findViewByPosition(first + 1)
    }
}
