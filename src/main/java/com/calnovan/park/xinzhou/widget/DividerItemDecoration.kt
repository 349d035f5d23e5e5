/*
 * Draws dividers between the children of a RecyclerView and reserves room for them, using one
 * drawable loaded at construction. getItemOffsets adds the drawable's intrinsic height below each
 * item in vertical mode, or its intrinsic width to the right of each item otherwise, and onDraw
 * paints into that room by branching on the stored orientation. In vertical mode each divider is
 * first filled with a solid paint across the padded width, then the drawable is drawn over it,
 * narrowed by inset on both sides, so the inset margins show the paint color.
 */
package com.calnovan.park.xinzhou.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import com.calnovan.park.xinzhou.R

class DividerItemDecoration(context: Context?, orientation: Int, private val inset: Int) : RecyclerView.ItemDecoration() {
    private var divider: Drawable
    private var orientation: Int = 0
    private val paint = Paint()

    /**
     * Scratch rectangle reused for every child in drawHorizontal, filled by
     * getDecoratedBoundsWithMargins, so no Rect is allocated per frame.
     */
    private val bounds = Rect()

    init {
        divider = context?.resources?.getDrawable(R.drawable.divider_love)!!
        // Color of the full-width strip behind the inset drawable in vertical mode; it falls back
        // to 0 when the resources lookup yields null.
        paint.color = context.resources?.getColor(R.color.common_white) ?: 0
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        // Goes through setOrientation, so a value other than HORIZONTAL or VERTICAL throws from
        // the constructor.
        setOrientation(orientation)
    }

    private fun drawHorizontal(c: Canvas, parent: RecyclerView) {
        c.save()
        val top: Int
        val bottom: Int
        // With clipToPadding the dividers span only the padded height and the canvas is clipped to
        // the padded area; otherwise they run the full height.
        if (parent.clipToPadding) {
            top = parent.paddingTop
            bottom = parent.height - parent.paddingBottom
            c.clipRect(
                parent.paddingLeft, top,
                parent.width - parent.paddingRight, bottom
            )
        } else {
            top = 0
            bottom = parent.height
        }
        val childCount = parent.childCount
        // Every child but the last gets a divider on its right edge.
        for (i in 0 until childCount - 1) {
            val child = parent.getChildAt(i)
            parent.layoutManager!!.getDecoratedBoundsWithMargins(child, this.bounds)
            // Adding translationX makes the divider follow a child that is being animated; e.g.
            // bounds.right 300, translationX 12.4 and intrinsicWidth 2 give right 312 and left
            // 310.
            val right = this.bounds.right + Math.round(child.translationX)
            val left = right - this.divider.intrinsicWidth
            this.divider.setBounds(left, top, right, bottom)
            this.divider.draw(c)
        }
        c.restore()
    }

    private fun drawVertical(c: Canvas, parent: RecyclerView) {
        c.save()
        val left: Int
        val right: Int
        left = parent.paddingLeft
        right = parent.width - parent.paddingRight

        val childCount = parent.childCount
        // No divider is drawn below the first and the last child
        for (i in 1 until childCount - 1) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // Starts right under the child's bottom margin, inside the offset reserved by
            // getItemOffsets; e.g. bottom 200, margin 8 and intrinsic height 2 give a strip from
            // 208 to 210.
            val top = child.bottom + params.bottomMargin
            val bottom = top + this.divider.intrinsicHeight
            c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), this.paint)
            // Narrowing by inset on each side leaves the paint-filled ends of the strip visible.
            this.divider.setBounds(left + inset, top, right - inset, bottom)
            this.divider.draw(c)
        }
        c.restore()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (this.divider == null) {
            outRect.set(0, 0, 0, 0)
        } else if (this.orientation == LinearLayout.VERTICAL) {
            outRect.set(0, 0, 0, this.divider.intrinsicHeight)
        } else {
            outRect.set(0, 0, this.divider.intrinsicWidth, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Without a layout manager nothing is drawn, which also keeps the layoutManager!! in
        // drawHorizontal from throwing.
        if (parent.layoutManager == null) {
            return
        }
        if (this.orientation == LinearLayout.VERTICAL) {
            drawVertical(c, parent)
        } else {
            drawHorizontal(c, parent)
        }
    }

    /**
     * Public, so the orientation can change after construction; any value other than the two
     * LinearLayout constants throws.
     */
    fun setOrientation(orientation: Int) {
        if (orientation != LinearLayout.HORIZONTAL && orientation != LinearLayout.VERTICAL) {
            throw IllegalArgumentException("Invalid orientation. It should be either HORIZONTAL or VERTICAL")
        }
        this.orientation = orientation
    }

    companion object {
        private val TAG = "DividerItem"
    }
}
