package com.calnovan.hio.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.calnovan.hio.R

/**
 * Font size bar: a line with one point per label and the labels above it. Touching or dragging
 * moves the thumb to the nearest point; lifting the finger reports that point.
 */
class FontScaleRangeBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {

    interface OnPointResultListener {
        fun onPointResult(position: Int)
    }

    private val labels = ArrayList<String>()
    private var selected = 0
    private var listener: OnPointResultListener? = null
    private val density = resources.displayMetrics.density

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.color_999999)
        strokeWidth = density
    }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.app_blue)
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.color_333333)
        textSize = 14 * resources.displayMetrics.scaledDensity
        textAlign = Paint.Align.CENTER
    }

    fun setIndicatorArray(array: List<String>, index: Int) {
        labels.clear()
        labels.addAll(array)
        selected = if (index in labels.indices) index else 0
        invalidate()
    }

    fun getSelectedIndex(): Int = selected

    fun setOnPointResultListener(listener: OnPointResultListener) {
        this.listener = listener
    }

    private fun pointX(index: Int): Float {
        val left = paddingLeft + 20 * density
        val right = width - paddingRight - 20 * density
        return if (labels.size <= 1) left else left + (right - left) * index / (labels.size - 1)
    }

    /** The point closest to x. */
    fun indexAt(x: Float): Int {
        var best = 0
        for (i in labels.indices) {
            if (Math.abs(pointX(i) - x) < Math.abs(pointX(best) - x)) best = i
        }
        return best
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = resolveSize((72 * density).toInt(), heightMeasureSpec)
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (labels.isEmpty()) return
        val lineY = height * 2 / 3f
        canvas.drawLine(pointX(0), lineY, pointX(labels.size - 1), lineY, linePaint)
        for (i in labels.indices) {
            val x = pointX(i)
            canvas.drawLine(x, lineY - 5 * density, x, lineY + 5 * density, linePaint)
            canvas.drawText(labels[i], x, lineY - 14 * density, textPaint)
        }
        canvas.drawCircle(pointX(selected), lineY, 10 * density, thumbPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (labels.isEmpty()) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                selected = indexAt(event.x)
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                selected = indexAt(event.x)
                invalidate()
                listener?.onPointResult(selected)
                performClick()
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()
}
