/*
 * Turns raw touches on a RecyclerView into per-item tap and long-press callbacks that subclasses
 * implement. Events from both the intercept and touch paths go to one gesture detector. Its inner
 * listener maps each gesture's coordinates to the child view under them and hands that child's
 * view holder to the abstract callbacks.
 */
package com.calnovan.hio.ui.work

import android.support.v4.view.GestureDetectorCompat
import android.support.v7.widget.RecyclerView
import android.view.GestureDetector
import android.view.MotionEvent

abstract class RecyclerItemClickListener(private val recyclerView: RecyclerView)
    : RecyclerView.OnItemTouchListener {

    private val gestureDetector = GestureDetectorCompat(recyclerView.context, TouchGestureListener())

    override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        // Returning false never claims the gesture, so the RecyclerView and its children still
        // scroll and receive touches as usual.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, event: MotionEvent) {
        gestureDetector.onTouchEvent(event)
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

    }

    abstract fun onItemLongPress(viewHolder: RecyclerView.ViewHolder)

    abstract fun onItemClick(viewHolder: RecyclerView.ViewHolder)

    private inner class TouchGestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(event: MotionEvent): Boolean {
            // A touch in a gap between children or beyond them finds no view, so no callback
            // fires.
            val view = recyclerView.findChildViewUnder(event.x, event.y)
            if (view != null) {
                val viewHolder = recyclerView.getChildViewHolder(view)
                onItemClick(viewHolder)
            }
            // The tap is reported as handled even when it hit no child.
            return true
        }

        override fun onLongPress(event: MotionEvent) {
            val view = recyclerView.findChildViewUnder(event.x, event.y)
            if (view != null) {
                val viewHolder = recyclerView.getChildViewHolder(view)
                onItemLongPress(viewHolder)
            }
        }
    }
}
