/*
 * Custom view that draws a download progress bar with a percentage label, or a filled bar with a
 * check mark once progress reaches a positive maximum. Colors and text size come from the
 * DownloadProgressBar styleable attributes, with resource colors as fallbacks, read once at
 * construction. Callers set the maximum first and then the progress, because only setProgress
 * invalidates; DownloadMainAdapter does this on each render.
 */
package com.calnovan.park.xinzhou.download

import com.calnovan.park.xinzhou.R
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import com.calnovan.park.base.utils.DimensionUtils

class DownloadProgressBar(context: Context, attributes: AttributeSet) : View(context, attributes) {

    private var backgroundColor = ContextCompat.getColor(context, R.color.download_color_A0A0A0)
    private var foregroundColor = ContextCompat.getColor(context, R.color.download_color_EA3427)
    private var completeColor = ContextCompat.getColor(context, R.color.download_color_FF8C29)
    private var textColor = ContextCompat.getColor(context, R.color.download_color_FFFFFF)
    private var textSize = DimensionUtils.dpToPx(context, 8F)

    /**
     * textMargin positions both the label and the check mark from the right edge; strokeWidth is
     * the check's line width and its inset from top and bottom; tickLength is the horizontal run
     * of the check's first stroke.
     */
    private val textMargin = DimensionUtils.dpToPx(context, 8F)
    private val strokeWidth = DimensionUtils.dpToPx(context, 1F)
    private val tickLength = DimensionUtils.dpToPx(context, 3F)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textBounds = Rect()
    private val checkPath = Path()

    private var maxProgress = 100F
    private var progress = 0F

    init {

        // Recycled in finally so the TypedArray is returned even if reading an attribute throws.
        val array = context.obtainStyledAttributes(attributes, R.styleable.DownloadProgressBar, 0, 0)

        try {
            backgroundColor = array.getColor(R.styleable.DownloadProgressBar_progressBg, ContextCompat.getColor(context, R.color.download_color_A0A0A0))
            foregroundColor = array.getColor(R.styleable.DownloadProgressBar_progressFg, ContextCompat.getColor(context, R.color.download_color_EA3427))
            completeColor = array.getColor(R.styleable.DownloadProgressBar_progressCompleteColor, ContextCompat.getColor(context, R.color.download_color_FF8C29))
            textColor = array.getColor(R.styleable.DownloadProgressBar_progressTextColor, ContextCompat.getColor(context, R.color.download_color_FFFFFF))
            textSize = array.getDimension(R.styleable.DownloadProgressBar_progressTextSize, DimensionUtils.dpToPx(context, 8F))

        } finally {
            array.recycle()
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // checkPath is reused across draws, so it must be cleared before new segments are added.
        checkPath.reset()

        paint.color = backgroundColor

        // Three cases: at or above a max <= 0 draws only the background; at or above a positive
        // max draws the complete color with a check; otherwise background, foreground fill and
        // percentage.
        if(progress >= maxProgress) {
            if(maxProgress <= 0) {
                paint.color = backgroundColor
                paint.style = Paint.Style.FILL
                canvas.drawRect(Rect(0, 0, measuredWidth, measuredHeight), paint)
            } else {
                paint.color = completeColor
                paint.style = Paint.Style.FILL
                canvas.drawRect(Rect(0, 0, measuredWidth, measuredHeight), paint)

                // Example with width 200 px, height 20 px, textMargin 16 px, tickLength 6 px and
                // strokeWidth 2 px: the check starts at (176, 10), dips to (182, 18) and rises to
                // (192, 2).
                val left = measuredWidth - textMargin - textMargin / 2
                val middle = measuredHeight / 2F

                checkPath.moveTo(left, middle)
                checkPath.lineTo(left + tickLength, measuredHeight - strokeWidth)
                checkPath.lineTo(measuredWidth - textMargin / 2, strokeWidth)

                paint.color = textColor
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = strokeWidth

                canvas.drawPath(checkPath, paint)
            }
        } else {
            paint.color = backgroundColor
            paint.style = Paint.Style.FILL
            canvas.drawRect(Rect(0, 0, measuredWidth, measuredHeight), paint)

            if(maxProgress >= 0) {

                paint.color = foregroundColor
                val width = measuredHeight / 2F
                // Example: width 200, max 100, progress 30 gives 60 px. Fills shorter than half
                // the height use a plain rectangle; longer ones use a line as thick as the view
                // with round caps, each cap reaching half the height past its end.
                val progressWidth = (measuredWidth / maxProgress) * progress
                if(progressWidth < width) {
                    canvas.drawRect(Rect(0, 0, progressWidth.toInt(), measuredHeight), paint)
                } else {
                    paint.style = Paint.Style.STROKE
                    paint.strokeWidth = measuredHeight.toFloat()
                    paint.strokeCap = Paint.Cap.ROUND
                    canvas.drawLine(0F, measuredHeight / 2F, progressWidth, measuredHeight / 2F, paint)
                }
            }

            paint.color = textColor
            paint.style = Paint.Style.FILL
            paint.textAlign = Paint.Align.CENTER

            // Truncates: 512 of 2048 gives 25%, and 999 of 1000 gives 99%; a max <= 0 shows 0%
            // instead of dividing.
            val text = if(maxProgress <= 0) {
                "0%"
            } else {
                "${((progress * 100) / maxProgress).toInt()}%"
            }
            paint.getTextBounds(text, 0, text.length, textBounds)
            // The label is centred textMargin from the right edge, with its baseline strokeWidth
            // plus the font descent above the bottom.
            canvas.drawText(text, measuredWidth - textMargin - textBounds.width() / 2, measuredHeight - strokeWidth - paint.descent(), paint)
        }
    }

    /**
     * Does not invalidate; the new maximum shows on the next draw, which setProgress triggers.
     */
    fun setMaxProgress(max: Float) {
        this.maxProgress = max
    }

    fun setProgress(progress: Float) {
        this.progress = progress
        invalidate()
    }
}
