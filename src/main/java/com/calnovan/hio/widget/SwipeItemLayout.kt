package com.calnovan.hio.widget

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup

/**
 * List row whose first child is the content and whose other children form a menu to its right;
 * a swipe to the left reveals the menu. RecyclerViews drive it through OnSwipeItemTouchListener.
 */
class SwipeItemLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : ViewGroup(context, attrs) {

    /** How far the content is pushed left, 0 (closed) up to the menu width (open). */
    var swipeOffset: Int = 0
        private set

    val menuWidth: Int
        get() {
            var sum = 0
            for (i in 1 until childCount) {
                val child = getChildAt(i)
                if (child.visibility != View.GONE) sum += child.measuredWidth
            }
            return sum
        }

    val isOpen: Boolean
        get() = swipeOffset > 0

    fun setSwipeOffset(offset: Int) {
        val value = offset.coerceIn(0, menuWidth)
        if (value != swipeOffset) {
            swipeOffset = value
            requestLayout()
        }
    }

    fun open() = setSwipeOffset(menuWidth)

    fun close() = setSwipeOffset(0)

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams =
            MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = MarginLayoutParams(p)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (childCount == 0) {
            setMeasuredDimension(0, 0)
            return
        }
        val content = getChildAt(0)
        measureChild(content, widthMeasureSpec, heightMeasureSpec)
        val width = View.resolveSize(content.measuredWidth, widthMeasureSpec)
        val height = View.resolveSize(content.measuredHeight, heightMeasureSpec)
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        for (i in 1 until childCount) {
            val child = getChildAt(i)
            measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
            child.measure(MeasureSpec.makeMeasureSpec(child.measuredWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        }
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (childCount == 0) return
        swipeOffset = swipeOffset.coerceIn(0, menuWidth)
        val height = b - t
        var left = -swipeOffset
        val content = getChildAt(0)
        content.layout(left, 0, left + content.measuredWidth, height)
        left += content.measuredWidth
        for (i in 1 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            child.layout(left, 0, left + child.measuredWidth, height)
            left += child.measuredWidth
        }
    }

    /**
     * Lets rows of a RecyclerView be swiped: a horizontal drag moves the row under the finger,
     * releasing it opens the menu when more than half of it shows, and touching another row
     * closes the open one.
     */
    class OnSwipeItemTouchListener(context: Context) : RecyclerView.OnItemTouchListener {

        private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        private var target: SwipeItemLayout? = null
        private var downX = 0f
        private var downY = 0f
        private var startOffset = 0
        private var dragging = false

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            when (e.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = e.x
                    downY = e.y
                    dragging = false
                    val under = rv.findChildViewUnder(e.x, e.y) as? SwipeItemLayout
                    var closedOther = false
                    for (i in 0 until rv.childCount) {
                        val row = rv.getChildAt(i) as? SwipeItemLayout ?: continue
                        if (row !== under && row.isOpen) {
                            row.close()
                            closedOther = true
                        }
                    }
                    target = under
                    startOffset = under?.swipeOffset ?: 0
                    return closedOther
                }
                MotionEvent.ACTION_MOVE -> return drag(rv, e)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val wasDragging = dragging
                    release()
                    return wasDragging
                }
            }
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            when (e.actionMasked) {
                MotionEvent.ACTION_MOVE -> drag(rv, e)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> release()
            }
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        }

        private fun drag(rv: RecyclerView, e: MotionEvent): Boolean {
            val row = target ?: return false
            val dx = downX - e.x
            val dy = downY - e.y
            if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                dragging = true
                rv.parent?.requestDisallowInterceptTouchEvent(true)
            }
            if (dragging) {
                row.setSwipeOffset(startOffset + dx.toInt())
            }
            return dragging
        }

        private fun release() {
            val row = target
            if (dragging && row != null) {
                if (row.swipeOffset > row.menuWidth / 2) row.open() else row.close()
            }
            dragging = false
        }
    }
}
