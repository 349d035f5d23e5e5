package com.calnovan.hio.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import com.calnovan.hio.R

/**
 * One-pixel divider under every row but the last, starting leftMarginDp from the left edge (e.g.
 * 65 to start after the avatar, 0 for a full-width line).
 */
class ContactsCommonDivider(context: Context, leftMarginDp: Int) : RecyclerView.ItemDecoration() {

    private val leftMargin = (leftMarginDp * context.resources.displayMetrics.density + 0.5f).toInt()

    private val dividerHeight = 1

    private val paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.common_divider)
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        outRect.set(0, 0, 0, if (position in 0 until count - 1) dividerHeight else 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.adapter?.itemCount ?: 0
        val left = parent.paddingLeft + leftMargin
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position < 0 || position >= count - 1) {
                continue
            }
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), (top + dividerHeight).toFloat(), paint)
        }
    }
}
