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
 * Round download progress: a grey ring with a blue arc of progress/max, starting at twelve
 * o'clock.
 */
class ArcProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {

    var max: Int = 100
        @JvmName("maxValue") set(value) {
            field = value
            invalidate()
        }

    var progress: Long = 0L
        @JvmName("progressValue") set(value) {
            field = value
            invalidate()
        }

    private val strokeWidth = 2 * resources.displayMetrics.density

    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@ArcProgressView.strokeWidth
        color = ContextCompat.getColor(context, R.color.arc_progress_background)
    }

    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@ArcProgressView.strokeWidth
        color = ContextCompat.getColor(context, R.color.app_blue)
    }

    private val oval = RectF()

    fun setMax(max: Int) {
        this.max = max
    }

    fun setProgress(progress: Int) = setProgress(progress.toLong())

    fun setProgress(progress: Long) {
        this.progress = progress
    }

    /** Share of the circle drawn, 0 to 1; a max of 0 or less draws nothing. */
    fun getFraction(): Float = if (max <= 0) 0f else (progress.toFloat() / max).coerceIn(0f, 1f)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = strokeWidth / 2
        oval.set(paddingLeft + half, paddingTop + half, width - paddingRight - half, height - paddingBottom - half)
        canvas.drawOval(oval, ringPaint)
        canvas.drawArc(oval, -90f, 360f * getFraction(), false, arcPaint)
    }
}
