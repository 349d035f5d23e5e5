package com.calnovan.hio.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import com.calnovan.hio.R

/**
 * Ring chart of the order sums of the four quarters: each value gets a share of the ring in its
 * own colour. An all-zero list draws the grey ring only.
 */
class CircleDataView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {

    private val values = ArrayList<Double>()

    private val colors = intArrayOf(R.color.circle_data_first, R.color.circle_data_second,
            R.color.circle_data_third, R.color.circle_data_fourth)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 12 * resources.displayMetrics.density
    }

    private val oval = RectF()

    fun setList(list: List<Double>) {
        values.clear()
        values.addAll(list)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = paint.strokeWidth / 2
        val size = Math.min(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom).toFloat()
        val left = paddingLeft + (width - paddingLeft - paddingRight - size) / 2
        val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2
        oval.set(left + half, top + half, left + size - half, top + size - half)
        paint.color = ContextCompat.getColor(context, R.color.arc_progress_background)
        canvas.drawOval(oval, paint)
        val total = values.filter { it > 0 }.sum()
        if (total <= 0) return
        var start = -90f
        for (i in values.indices) {
            val value = values[i]
            if (value <= 0) continue
            val sweep = (value / total * 360).toFloat()
            paint.color = ContextCompat.getColor(context, colors[i % colors.size])
            canvas.drawArc(oval, start, sweep, false, paint)
            start += sweep
        }
    }
}
