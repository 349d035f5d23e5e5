package com.calnovan.hio.widget.indexlib

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.widget.indexlib.bean.BaseIndexBean

/**
 * Draws a letter header above the first row of each tag group, and keeps the current group's
 * header pinned at the top of the list.
 */
class SuspensionDecoration(context: Context, private var mDatas: List<BaseIndexBean>?) : RecyclerView.ItemDecoration() {

    private val density = context.resources.displayMetrics.density
    private val titleHeight = (30 * density).toInt()
    private val backgroundPaint = Paint().apply { color = ContextCompat.getColor(context, R.color.suspension_background) }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.color_999999)
        textSize = 14 * context.resources.displayMetrics.scaledDensity
    }

    fun setmDatas(datas: List<BaseIndexBean>?): SuspensionDecoration {
        mDatas = datas
        return this
    }

    /** True when the row at position starts a new tag group. */
    fun isGroupStart(position: Int): Boolean {
        val datas = mDatas ?: return false
        if (position !in datas.indices || !datas[position].isShowSuspension()) return false
        return position == 0 || datas[position].getSuspensionTag() != datas[position - 1].getSuspensionTag()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
        outRect.set(0, if (isGroupStart(position)) titleHeight else 0, 0, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val datas = mDatas ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = (child.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
            if (isGroupStart(position)) {
                drawTitle(c, parent, child.top - titleHeight, datas[position].getSuspensionTag())
            }
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val datas = mDatas ?: return
        val first = parent.getChildAt(0) ?: return
        val position = (first.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
        if (position !in datas.indices || !datas[position].isShowSuspension()) return
        drawTitle(c, parent, parent.paddingTop, datas[position].getSuspensionTag())
    }

    private fun drawTitle(c: Canvas, parent: RecyclerView, top: Int, tag: String) {
        c.drawRect(parent.paddingLeft.toFloat(), top.toFloat(), (parent.width - parent.paddingRight).toFloat(),
                (top + titleHeight).toFloat(), backgroundPaint)
        val baseline = top + titleHeight / 2 - (textPaint.descent() + textPaint.ascent()) / 2
        c.drawText(tag, parent.paddingLeft + 16 * density, baseline, textPaint)
    }
}
