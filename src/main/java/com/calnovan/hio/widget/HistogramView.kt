/*
 * Draws a bar chart with a left Y-axis ruler, one bar slot per entry of the month string array,
 * and a bubble that shows a tapped bar's value. Each onDraw pass rebuilds every path: drawYRuler
 * strokes the axis and ticks, the label loop sorts each slot into the odd, even or empty path by
 * index and value, and caculeBubble builds the bubble for the selected index. onDraw also caches
 * the ruler geometry that validTouchEvent uses to map a tap to an index. onTouchEvent then starts
 * showAnimate, whose alpha ramp redraws the bubble.
 */
package com.calnovan.hio.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.os.Build
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.DisplayUtils

/**
 * 柱状图
 * 1. weight=12 平分间隔
 * 2. 月底部 单位
 * 3. 点击柱状条显示提示框
 */

class HistogramView(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {

    //属性
    private var histogramPadding = DisplayUtils.dpToPxFloat(context, 7f)
    private var histogramTop = DisplayUtils.dpToPxFloat(context, 35f)
    private var histogramMarginBottom = DisplayUtils.dpToPxFloat(context, 31f)
    private var lineDegreeColor = ContextCompat.getColor(context, R.color.color_999999)
    private var histogramChildWidth = DisplayUtils.dpToPxFloat(context, 10f)
    private var bubbleRadius = DisplayUtils.dpToPxFloat(context, 11f)
    private var bubbleMargin = DisplayUtils.dpToPxFloat(context, 7f)
    private var bubbleBg = ContextCompat.getColor(context, R.color.color_404593EF)
    private var rulerTextColor = ContextCompat.getColor(context, R.color.color_666666)
    private var rulerTextSize = DisplayUtils.dpToPxFloat(context, 12f)
    private var rulerTextMargin = DisplayUtils.dpToPxFloat(context, 4f)
    private var rulerTextMarginBottom = DisplayUtils.dpToPxFloat(context, 7f)
    private var oddHistogramColor = ContextCompat.getColor(context, R.color.color_4593EF)
    private var evenHistogramColor = ContextCompat.getColor(context, R.color.color_501DE3)
    private var rulerTextMonthSize = DisplayUtils.dpToPxFloat(context, 11f)
    private var rulerTextMonthColor = ContextCompat.getColor(context, R.color.color_cccccc)
    private val rulerTextMonth = context.resources.getString(R.string.work_month)
    /**
     * One paint serves the ruler, labels, bars, bubble and value text. Each step sets its own
     * colour, style, size or shader before drawing, and any setting a step leaves unset carries
     * over from the step before.
     */
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * XML attributes override the dp defaults from the field initializers above. The TypedArray is
     * recycled in finally even if a read throws.
     */
    init {
        val ta = context.obtainStyledAttributes(attributeSet, R.styleable.HistogramView, 0, 0)
        try {
            histogramPadding = ta.getDimension(
                R.styleable.HistogramView_histogramPadding,
                DisplayUtils.dpToPxFloat(context, 7f)
            )
            histogramTop = ta.getDimension(
                R.styleable.HistogramView_histogramTop,
                DisplayUtils.dpToPxFloat(context, 35f)
            )
            histogramMarginBottom = ta.getDimension(
                R.styleable.HistogramView_histogramMarginBottom,
                DisplayUtils.dpToPxFloat(context, 31f)
            )
            histogramChildWidth = ta.getDimension(
                R.styleable.HistogramView_histogramChildWidth,
                DisplayUtils.dpToPxFloat(context, 10f)
            )
            bubbleRadius = ta.getDimension(
                R.styleable.HistogramView_bubbleRadius,
                DisplayUtils.dpToPxFloat(context, 11f)
            )
            bubbleMargin = ta.getDimension(
                R.styleable.HistogramView_bubbleMargin,
                DisplayUtils.dpToPxFloat(context, 7f)
            )
            rulerTextSize = ta.getDimension(
                R.styleable.HistogramView_rulerTextSize,
                DisplayUtils.dpToPxFloat(context, 12f)
            )
            rulerTextMargin = ta.getDimension(
                R.styleable.HistogramView_rulerTextMargin,
                DisplayUtils.dpToPxFloat(context, 4f)
            )
            rulerTextMarginBottom = ta.getDimension(
                R.styleable.HistogramView_rulerTextMarginBottom,
                DisplayUtils.dpToPxFloat(context, 7f)
            )

            lineDegreeColor = ta.getColor(R.styleable.HistogramView_lineDegreeColor,
                ContextCompat.getColor(context,
                    R.color.color_999999))
            bubbleBg = ta.getColor(R.styleable.HistogramView_bubbleBg, ContextCompat.getColor(context,
                R.color.color_404593EF))
            rulerTextColor = ta.getColor(R.styleable.HistogramView_lineDegreeColor,
                ContextCompat.getColor(context,
                    R.color.color_666666))
            oddHistogramColor = ta.getColor(R.styleable.HistogramView_oddHistogramColor,
                ContextCompat.getColor(context,
                    R.color.color_4593EF))
            evenHistogramColor = ta.getColor(R.styleable.HistogramView_evenHistogramColor,
                ContextCompat.getColor(context,
                    R.color.color_501DE3))
        } finally {
            ta.recycle()
        }
    }

    private val strokeWidth = DisplayUtils.dpToPxFloat(context, 1f)
    private val rulerDegreeOverLine = DisplayUtils.dpToPxFloat(context, 1f)
    private val rulerDegreeWidth = DisplayUtils.dpToPxFloat(context, 4f)
    /**
     * Bar values in label order. Entries past the month array's length are never drawn, and labels
     * with no entry get a placeholder bar.
     */
    private var mList = mutableListOf<Int>()

    //刻度path
    private val rulerPath: Path by lazy { Path() }
    private val oddHistogramPath: Path by lazy { Path() }
    private val evenHistogramPath: Path by lazy { Path() }
    private val bubblePath: Path by lazy { Path() }
    private val emptyPath: Path by lazy { Path() }

    /**
     * Top label of the ruler, and the value that maps to a full-height bar. setRulerValue keeps
     * both this and the interval count at 1 or more.
     */
    private var mMaxValue = 100
    private var mStepCount = 10

    private val mBounds: Rect by lazy { Rect() }
    private val monthArray = context.resources.getStringArray(R.array.month_array)

    private var showValueText = ""
    /**
     * Index of the tapped slot, or -1 for none. validTouchEvent sets it and setValuesList clears
     * it.
     */
    private var clickItemIndex = -1
    /**
     * This and clickItemValue are scratch values that onDraw rewrites for every slot: the bar
     * top's distance below histogramTop, and its text.
     */
    private var clickItemTop = 0f
    private var clickItemValue = "0"
    /**
     * Baseline position of the bubble text. onDraw skips the text while either coordinate is 0 or
     * showValueText is empty.
     */
    private var showValueX = 0f
    private var showValueY = 0f

    /**
     * Ruler geometry from the last onDraw, read by validTouchEvent. All three are zero before the
     * first draw.
     */
    private var measureRulerLeft = 0f
    private var measureRuleHeight = 0f
    private var measureRulerWidth = 0f

    /**
     * Adds one bar spanning blockTop to blockHeight below histogramTop. A bar shorter than half
     * its width is a plain rectangle. Otherwise the rectangle starts half a width lower and a
     * circle of that radius caps it, giving a rounded top. Example with width 10 and blockHeight
     * 200: blockTop 197 gives a 3 px rectangle, while blockTop 150 gives a rectangle from 155 to
     * 200 plus a circle centred at 155.
     */
    private fun addDataPath(path: Path, blockTop: Float, blockHeight: Float, histogramLeft: Float) {
        if (histogramTop + blockTop + (histogramChildWidth / 2) >= histogramTop + blockHeight) {
            path.addRect(histogramLeft,
                histogramTop + blockTop,
                histogramLeft + histogramChildWidth,
                histogramTop + blockHeight,
                Path.Direction.CCW)
        } else {
            //顶部circle
            path.addRect(histogramLeft,
                histogramTop + blockTop + histogramChildWidth / 2,
                histogramLeft + histogramChildWidth,
                histogramTop + blockHeight,
                Path.Direction.CCW)
            path.addCircle(histogramLeft + histogramChildWidth / 2,
                histogramTop + blockTop + histogramChildWidth / 2,
                histogramChildWidth / 2,
                Path.Direction.CCW)
        }
    }

    /**
     * Builds the bubble over the bar whose left edge is x, from the current clickItemTop and
     * clickItemValue, so onDraw must set those for the selected slot first. A triangle's tip sits
     * bubbleMargin above the bar top, with its base half a bar width higher. A rounded rectangle
     * 2*bubbleRadius tall rests on that base.
     */
    private fun caculeBubble(x: Float) {
        bubblePath.reset()
        // The text is measured at the paint's current size, which onDraw's label loop has set to
        // rulerTextSize, the same size used to draw the value.
        mPaint.getTextBounds(clickItemValue, 0, clickItemValue.length, mBounds)
        //计算offset
        val offsetLeft = if (mBounds.width() < histogramChildWidth) {
            0f
        } else {
            (mBounds.width() - histogramChildWidth) / 2
        }
        //背景气泡、三角path
        bubblePath.moveTo(x + histogramChildWidth / 2,
            histogramTop + clickItemTop - bubbleMargin)
        bubblePath.lineTo(x,
            histogramTop + clickItemTop - bubbleMargin - histogramChildWidth / 2)
        bubblePath.lineTo(x + histogramChildWidth,
            histogramTop + clickItemTop - bubbleMargin - histogramChildWidth / 2)
        // When the text is wider than the bar, the rectangle widens by offsetLeft on each side.
        // For example, 30 px text on a 10 px bar gives offsetLeft 10, so the rectangle spans
        // x-10-r to x+20+r. Below API 21 only the RectF overload of addRoundRect exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bubblePath.addRoundRect(x - offsetLeft - bubbleRadius,
                histogramTop + clickItemTop - bubbleMargin - histogramChildWidth / 2 - bubbleRadius * 2,
                x + histogramChildWidth + offsetLeft + bubbleRadius,
                histogramTop + clickItemTop - bubbleMargin - histogramChildWidth / 2,
                bubbleRadius, bubbleRadius,
                Path.Direction.CCW)
        } else {
            val rectF = RectF(x - offsetLeft - bubbleRadius,
                histogramTop + clickItemTop - bubbleMargin - histogramChildWidth / 2 - bubbleRadius * 2,
                x + histogramChildWidth + offsetLeft + bubbleRadius,
                histogramTop + clickItemTop - bubbleMargin - histogramChildWidth / 2)
            bubblePath.addRoundRect(rectF, bubbleRadius, bubbleRadius, Path.Direction.CCW)
        }
        //text draw
        val tempOffsetY = (bubbleRadius * 2 - mBounds.height()) / 2
        val tempLeft = histogramTop + clickItemTop - bubbleMargin
        showValueText = clickItemValue
        // Bar centre, which works with the CENTER alignment set in onDraw.
        showValueX = x + histogramChildWidth / 2
        // tempOffsetY is half of the spare height left when the text height is taken from
        // 2*bubbleRadius. Lifting the baseline that far above the rectangle's bottom centres the
        // text vertically.
        showValueY = tempLeft - histogramChildWidth / 2 - tempOffsetY
    }

    /**
     * Places mStepCount ticks and labels at equal spacing, counting down from mMaxValue at
     * histogramTop. The bottom position gets only the axis. stepValue comes from integer division,
     * so max 100 with 3 steps gives labels 100, 67 and 34 at heights 0, h/3 and 2h/3. The caller
     * must set the paint to CENTER alignment and the ruler text size and colour first.
     */
    private fun drawYRuler(
        stepValue: Int,
        measuredHeight: Float,
        measureWidthLeft: Float,
        canvas: Canvas?,
        measureWidth: Float,
    ) {
        for (index in 1..mStepCount) {
            val value = (mMaxValue - (index - 1) * stepValue).toString()
            //刻度线
            val height = measuredHeight / mStepCount * (index - 1)
            // Each tick starts 2*rulerDegreeOverLine left of the axis and runs rulerDegreeWidth to
            // the right. With the 1 dp and 4 dp defaults, it crosses the axis from -2 dp to +2 dp.
            rulerPath.moveTo(measureWidthLeft - rulerDegreeOverLine * 2, histogramTop + height)
            rulerPath.rLineTo(rulerDegreeWidth, 0f)

            //刻度值
            mPaint.getTextBounds(value, 0, value.length, mBounds)
            // The centred label's right edge ends rulerDegreeOverLine + rulerTextMargin left of
            // the axis. Its baseline sits half a text height below the tick.
            val tempX = measureWidthLeft - rulerDegreeOverLine - rulerTextMargin - mBounds.width() / 2
            val tempY = histogramTop + height + mBounds.height() / 2
            canvas?.drawText(value,
                tempX,
                tempY,
                mPaint)
        }
        //轴线
        rulerPath.moveTo(measureWidthLeft, histogramTop)
        // The axis runs down the full chart height, then right along the bottom for the chart
        // width, forming an L with the ticks in one stroked path.
        rulerPath.rLineTo(0f, measuredHeight)
        rulerPath.rLineTo(measureWidth, 0f)

        mPaint.color = lineDegreeColor
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeWidth = strokeWidth
        canvas?.drawPath(rulerPath, mPaint)

        //月份单位TEXT
        mPaint.color = rulerTextMonthColor
        mPaint.style = Paint.Style.FILL
        mPaint.textAlign = Paint.Align.CENTER
        mPaint.textSize = rulerTextMonthSize
        mPaint.getTextBounds(rulerTextMonth, 0, rulerTextMonth.length, mBounds)

        // The unit text is centred just right of the axis, on the same baseline as the month
        // labels.
        val tempX = measureWidthLeft + strokeWidth
        val tempY = histogramTop + measuredHeight + rulerTextMarginBottom + mBounds.height()
        canvas?.drawText(rulerTextMonth,
            tempX,
            tempY,
            mPaint)
    }

    private var alphaValue = 0
    /**
     * Fades the bubble in, animating alpha from 10 to 255 over 500 ms. It invalidates on every
     * frame so that onDraw reapplies alphaValue. Each tap starts a new animator.
     */
    private fun showAnimate() {
        val animator = ValueAnimator.ofInt(10, 255)
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                alphaValue = animation.animatedValue as Int
                invalidate()
            }
        })
        animator.duration = 500
        animator.start()
    }

    /**
     * 验证是否点击范围内
     */
    private fun validTouchEvent(x: Float, y: Float): Boolean {
        // 验证 x、 y值是否在点击范围内
        val histogramAverage = (measureRulerWidth - 12 * histogramChildWidth) / 13
        // Uses the same spacing as onDraw: 12 bars of histogramChildWidth with 13 equal gaps
        // across the ruler width. For example, width 380 with 10 px bars gives 20 px gaps, so bar
        // 0 spans left+20 to left+30 and bar 1 spans left+50 to left+60. A hit needs only the
        // slot's full chart height, not the drawn bar. A miss leaves the earlier selection in
        // place.
        for (index in 0..12) {
            val left = measureRulerLeft + (1 + index) * histogramAverage + index * histogramChildWidth
            if (x >= left && x <= left + histogramChildWidth) {
                if (y >= histogramTop && y <= histogramTop + measureRuleHeight) {
                    clickItemIndex = index
                    return true
                }
            }
        }
        return false
    }

    /**
     * Paths are reset on every pass so shapes from earlier draws don't accumulate.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        clickItemTop = histogramTop
        clickItemValue = "0"
        rulerPath.reset()
        oddHistogramPath.reset()
        evenHistogramPath.reset()
        bubblePath.reset()
        emptyPath.reset()

        mPaint.textSize = rulerTextSize
        mPaint.color = rulerTextColor
        mPaint.textAlign = Paint.Align.CENTER

        val stepValue = mMaxValue / mStepCount
        val maxValue = mMaxValue.toString()
        mPaint.getTextBounds(maxValue, 0, maxValue.length, mBounds)
        // The axis sits right of the padding, the width of the max value's label and the margins.
        // For example, padding 7, a 20 px label, margin 4 and overline 1 put the axis at 32 px.
        val measureWidthLeft = histogramPadding + mBounds.width() + rulerTextMargin + rulerDegreeOverLine
        val measuredHeight = this.measuredHeight - histogramTop - histogramMarginBottom
        val measureWidth = measuredWidth - histogramPadding - measureWidthLeft

        //赋值
        measureRulerLeft = measureWidthLeft
        measureRuleHeight = measuredHeight
        measureRulerWidth = measureWidth

        //绘制Y轴刻度线/刻度文字
        drawYRuler(stepValue, measuredHeight, measureWidthLeft, canvas, measureWidth)
        //绘制柱状条
        val histogramAverage = (measureWidth - 12 * histogramChildWidth) / 13

        // The month labels drive the loop: the index sets each slot's position, and its parity
        // picks the colour, with odd indices using oddHistogramColor.
        monthArray.forEachIndexed { index, s ->
            mPaint.textSize = rulerTextSize
            mPaint.color = rulerTextColor
            mPaint.style = Paint.Style.FILL
            mPaint.textAlign = Paint.Align.CENTER

            mPaint.getTextBounds(s, 0, s.length, mBounds)
            // Left edge of the bar, found with the same formula validTouchEvent uses for hits.
            val tempX = measureWidthLeft + (1 + index) * histogramAverage + index * histogramChildWidth
            val tempY = histogramTop + measuredHeight + rulerTextMarginBottom + mBounds.height()
            canvas.drawText(s, tempX + histogramChildWidth / 2, tempY, mPaint)

            if (index >= mList.size) {
                // The placeholder spans the full height and stops half a stroke above the axis so
                // it doesn't cover the axis line.
                emptyPath.addRect(tempX, histogramTop, tempX + histogramChildWidth,
                    histogramTop + measuredHeight - strokeWidth / 2,
                    Path.Direction.CCW)
            }

            if (index < 0 || mList.size <= index) {
                // A selected slot with no data gets a "0" bubble at the chart top.
                if (clickItemIndex == index) {
                    clickItemValue = "0"
                    clickItemTop = 0f
                    //绑定数据, 实现点击气泡提示的效果
                    caculeBubble(tempX)
                }
                return@forEachIndexed
            }

            val value = mList[index]
            // Values at or below 0 give zero height, values above the max are capped at full
            // height, and others scale linearly. For example, max 100, value 25 and height 200
            // give a top of 150, so the bar is 50 tall.
            if (value <= 0) {
                clickItemValue = "0"
                clickItemTop = measuredHeight
            } else if (value > mMaxValue) {
                clickItemValue = value.toString()
                clickItemTop = 0f
            } else {
                clickItemValue = value.toString()
                clickItemTop = (mMaxValue - value) * measuredHeight / mMaxValue
            }

            //绑定数据, 实现点击气泡提示的效果
            if (clickItemIndex == index) {
                // Must run here, after clickItemTop and clickItemValue hold this slot's values.
                caculeBubble(tempX)
            }

            // Values at or below 0 draw a placeholder instead of a bar.
            if (value <= 0) {
                emptyPath.addRect(tempX, histogramTop, tempX + histogramChildWidth,
                    histogramTop + measuredHeight - strokeWidth / 2,
                    Path.Direction.CCW)
            } else if (index % 2 == 1) {
                //奇数位数据
                addDataPath(oddHistogramPath,
                    clickItemTop,
                    measuredHeight,
                    tempX)
            } else {
                //偶数位数据
                addDataPath(evenHistogramPath,
                    clickItemTop,
                    measuredHeight,
                    tempX)
            }
        }

        //画empty数据
        mPaint.style = Paint.Style.FILL
        //设置着色器为LinearGradient 即线性渐变
        mPaint.shader =
            LinearGradient(measureRulerLeft,
                histogramTop,
                measureRulerLeft,
                histogramTop + measureRuleHeight,
                ContextCompat.getColor(context, R.color.app_white),
                ContextCompat.getColor(context, R.color.color_F8F8F8),
                Shader.TileMode.CLAMP)
        // Placeholders fill with a vertical white to light-grey gradient over the chart height.
        canvas.drawPath(emptyPath, mPaint)

        //画数据
        mPaint.shader = null
        // The shader was cleared just above, because a set shader would replace these solid
        // colours.
        mPaint.color = oddHistogramColor
        mPaint.style = Paint.Style.FILL
        canvas.drawPath(oddHistogramPath, mPaint)

        mPaint.color = evenHistogramColor
        mPaint.style = Paint.Style.FILL
        canvas.drawPath(evenHistogramPath, mPaint)

        //画气泡
        mPaint.color = if (clickItemIndex % 2 == 1) oddHistogramColor else evenHistogramColor
        // The bubble takes the selected bar's parity colour. Alpha is applied after the colour
        // because setting a colour also resets alpha.
        mPaint.alpha = alphaValue
        canvas.drawPath(bubblePath, mPaint)

        //输出选中值
        mPaint.color = ContextCompat.getColor(context, R.color.app_white)
        mPaint.alpha = alphaValue
        mPaint.textSize = rulerTextSize
        // Skips the text when nothing is selected or no position has been computed yet.
        if (!TextUtils.isEmpty(showValueText) && showValueX != 0f && showValueY != 0f) {
            canvas.drawText(showValueText,
                showValueX,
                showValueY,
                mPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning true keeps the gesture coming so that ACTION_UP arrives, and only ACTION_UP
        // checks for a hit.
        if (event.action == MotionEvent.ACTION_UP) {
            if (validTouchEvent(event.x, event.y)) {
                showAnimate()
            }
        }
        return true
    }

    /**
     * 设置刻度大小和区间数量
     */
    fun setRulerValue(maxValue: Int, stepCount: Int) {
        // Values below 1 fall back to the defaults, which keeps onDraw's divisions by mMaxValue
        // and mStepCount nonzero.
        this.mMaxValue = if (maxValue < 1) 100 else maxValue
        this.mStepCount = if (stepCount < 1) 10 else stepCount
        invalidate()
    }

    /**
     * 配置数据
     */
    fun setValuesList(list: List<Int>) {
        // Copies the values into the view's own list and clears the selection and bubble text, so
        // an old bubble won't show against new data.
        mList.clear()
        mList.addAll(list)
        clickItemIndex = -1
        showValueText = ""
        invalidate()
    }
}
