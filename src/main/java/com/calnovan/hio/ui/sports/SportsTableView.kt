/*
 * Draws a line chart of step counts, one point per entry spaced evenly across the width, with a
 * dashed 10,000-step reference line, a translucent gradient fill under the line, date labels
 * below, and a tapped count that fades in while moving. setStepData stores the list and requests a
 * redraw. Every onDraw first rebuilds pointList from that list and the bounds set in
 * onSizeChanged. The draw helpers then read pointList and stepDataList by the same index. A tap is
 * resolved by hitTestStep, and animateSelection then drives stepTextY and stepTextAlpha, which
 * drawSelectedLabel reads on each draw.
 */
package com.calnovan.hio.ui.sports

import android.animation.AnimatorSet
import android.animation.IntEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.Shader
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R

/**
 * 步数折线图表
 */
class SportsTableView : View {
    /**
     * Screen positions of the entries, index-aligned with stepDataList; computePoints clears and
     * refills it at the start of each onDraw, so it is only valid after that call.
     */
    private val pointList: MutableList<Point> = ArrayList()
    private lateinit var tenThousandLinePaint: Paint
    private lateinit var tenThousandLabelPaint: Paint
    //步数折线的画笔和路径
    private lateinit var stepPaint: Paint
    private lateinit var stepPath: Path
    //步数为0时折线的虚线样式
    private var dashLength: Int = 0
    private var dashGap: Int = 0
    private var stepLineWidth: Int = 0
    private lateinit var dashPathEffect: DashPathEffect
    //步数数据集合
    private var stepDataList: MutableList<StepData> = ArrayList()
    //图表左侧边距
    private var paddingLeft: Int = 0
    //图表顶部边距
    private var paddingTop: Int = 0
    //图表底部边距
    private var paddingBottom: Int = 0
    //手势选择的点的下标
    private var selectedIndex: Int = -1
    /**
     * Y of the tapped point, captured in hitTestStep so animateSelection can start the label just
     * above it.
     */
    private var selectedPointY: Int = 0
    //一周时间字体画笔
    private lateinit var dayTitlePaint: Paint
    //文字和图表底部之间的间隙
    private var dayTextGap: Int = 0
    //点的半径
    private var circleRadius: Int = 0
    //点的画笔
    private lateinit var circlePaint: Paint
    //所有线、点的背景画笔、路径
    private lateinit var stepBackgroundPaint: Paint
    private lateinit var backgroundPath: Path
    //视图的宽度
    private var viewWidth: Int = 0
    //选中后步数动画的显示位置
    internal var stepTextY: Int = 0
    //选中后步数文字的不透明度动画属性
    internal var stepTextAlpha: Int = 0
    //选中的步数文字的显示画笔
    private lateinit var stepTextPaint: Paint
    //选中步数文字与点之间的偏移
    private var stepLabelOffset: Int = 0

    private lateinit var tenThousandPath: Path

    /**
     * Y of the 10,000-step line, scaled the same way as the points in computePoints.
     */
    private var tenThousandY: Float = 0f
    /**
     * The four chart bounds are fixed in onSizeChanged; chartWidth holds the right edge x (view
     * width minus the left padding), so the right margin equals the left one.
     */
    private var chartBottom: Int = 0
    private var chartTop: Int = 0
    private var chartLeft: Int = 0
    private var chartWidth: Int = 0

    //重写了两个构造函数，用于更方便的初始化
    constructor(context: Context) : super(context) {
        // initDimensions must run before initPaints, because the dashed effect and the line width
        // built there use the dimensions it sets.
        initDimensions(context)
        initPaints(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initDimensions(context)
        initPaints(context)
    }

    //画一周的线段和虚线条
    private fun drawStepLines(canvas: Canvas) {
        var pointA: Point
        var pointB: Point
        // Stops one short of the last entry because each pass draws the segment from point i to
        // point i+1; with one entry nothing is drawn.
        for (i in 0 until stepDataList.size - 1) {
            //循环画两个点之间的线段
            pointA = pointList[i]
            pointB = pointList[i + 1]
            stepPath.reset()
            stepPath.moveTo(pointA.x.toFloat(), pointA.y.toFloat())
            stepPath.lineTo(pointB.x.toFloat(), pointB.y.toFloat())
            //起点步数为0时显示虚线
            if (pointA.y == chartBottom) {
                stepPaint.pathEffect = dashPathEffect
            } else {
                stepPaint.pathEffect = null
            }
            canvas.drawPath(stepPath, stepPaint)
        }
    }

    //图表背景渐变色
    private fun drawBackground(canvas: Canvas) {
        backgroundPath.reset()
        val stepDataSize = stepDataList.size
        if (stepDataSize > 1) {
            var firstPoint = 0
            var highestPoint = 0
            var point: Point?
            for (index in 0 until stepDataSize) {
                point = pointList[index]
                if (index == 0) {
                    backgroundPath.moveTo(point.x.toFloat(), chartBottom.toFloat())
                    firstPoint = point.x
                    highestPoint = point.y
                }
                backgroundPath.lineTo(point.x.toFloat(), point.y.toFloat())
                if (index == stepDataSize - 1) {
                    backgroundPath.lineTo(point.x.toFloat(), chartBottom.toFloat())
                }
                if (highestPoint > point.y) {
                    highestPoint = point.y
                }
            }
            backgroundPath.lineTo(firstPoint.toFloat(), chartBottom.toFloat())
            backgroundPath.close()

            // The vertical gradient runs from mostly opaque white at y 0 to almost transparent at
            // the chart bottom; CLAMP keeps the end colours outside that span.
            val shader = LinearGradient(0f, 0f, 0f, chartBottom.toFloat(),
                    intArrayOf(Color.argb(178, 255, 255, 255),
                            Color.argb(10, 255, 255, 255)),
                    null, Shader.TileMode.CLAMP)
            stepBackgroundPaint.shader = shader
            canvas.drawPath(backgroundPath, stepBackgroundPaint)
        }
    }

    //显示点击后的步数文字
    private fun drawSelectedLabel(canvas: Canvas) {
        val stepDataSize = stepDataList.size
        // selectedIndex is reset to -1 when new data arrives, and the size check prevents reading
        // past a shorter list.
        if (selectedIndex != -1 && selectedIndex < stepDataSize) {//点击有效位置
            stepTextPaint.color = Color.argb(stepTextAlpha, 255, 255, 255)
            val stepLabel = stepDataList[selectedIndex].stepCount.toString()//点的步数
            val point = pointList[selectedIndex]
            val startX: Int
            // The first label starts at its point, middle labels are centred on their point, and
            // the last label ends at its point, so neither end overflows the chart.
            if (selectedIndex == 0) {//第一个点
                startX = point.x
            } else {//非第一个点
                startX = point.x - (
                        if (selectedIndex < stepDataSize - 1)//非最后一个点时居中
                            measureTextWidth(stepTextPaint, stepLabel) / 2
                        else
                            measureTextWidth(stepTextPaint, stepLabel))
            }
            canvas.drawText(stepLabel, startX.toFloat(), stepTextY.toFloat(), stepTextPaint)
        }
    }

    //1W线段
    private fun drawTenThousandLine(canvas: Canvas) {
        val pointSize = pointList.size
        if (pointSize > 0) {
            val left = pointList[0].x
            val right = pointList[pointSize - 1].x

            tenThousandPath.reset()
            tenThousandPath.moveTo(left.toFloat(), tenThousandY)
            tenThousandPath.lineTo(right.toFloat(), tenThousandY)
            canvas.drawPath(tenThousandPath, tenThousandLinePaint)
            // The label sits at the right end of the line, and its baseline is lowered by a
            // quarter of the text height so the text sits close to centred on the line.
            canvas.drawText("1W", right.toFloat(),
                    tenThousandY + measureTextHeight(tenThousandLabelPaint) / 4, tenThousandLabelPaint)
        }
    }

    //绘制过程
    override fun onDraw(canvas: Canvas) {
        // Points are recomputed on every draw, so new data or a new size needs no separate layout
        // pass.
        computePoints(chartLeft.toFloat(), chartTop.toFloat(), chartWidth.toFloat(), chartBottom.toFloat())
        drawDayLabels(canvas)
        drawTenThousandLine(canvas)
        // The gradient fill is drawn before the line and circles, so its translucent white lies
        // beneath them.
        drawBackground(canvas)
        drawStepLines(canvas)
        drawPointCircles(canvas)
        drawSelectedLabel(canvas)
    }

    //视图大小变化时回调
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Logs the view width and measured width on each size change.
        Log.i("onSizeChanged", width.toString() + ":" + measuredWidth)
        viewWidth = w
        chartLeft = paddingLeft
        chartTop = paddingTop
        // This is the x of the last point, not a width: with a 1000 px view and 50 px padding, the
        // points span x 50 to 950.
        chartWidth = viewWidth - chartLeft
        chartBottom = h - paddingBottom
    }

    //触摸（点击）时进行的操作
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                //获取按下的点是否在折线附近
                val hitPoint = hitTestStep(event.x, event.y)
                if (hitPoint)
                    animateSelection()//显示选择的步数数字
            }
        }
        // Returning true for every event, including ACTION_DOWN, keeps the gesture stream coming
        // so ACTION_UP reaches this view.
        return true
    }

    //设置步数数据
    fun setStepData(newStepDataList: List<StepData>?) {
        stepDataList.clear()
        // Data is always cleared and the selection dropped, but only a non-empty list calls
        // invalidate(), so a null or empty list leaves the current drawing until some other
        // redraw.
        selectedIndex = -1
        if (newStepDataList != null && !newStepDataList.isEmpty()) {
            stepDataList.addAll(newStepDataList)
            invalidate()
        }
    }

    private fun dpToPx(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 rounds to the nearest pixel: 19 dp at density 1.5 gives 28.5 + 0.5 = 29.
        return (dpValue * scale + 0.5f).toInt()
    }

    private fun initDimensions(context: Context) {
        paddingLeft = this.dpToPx(context, 19f)
        paddingTop = this.dpToPx(context, 38f)
        paddingBottom = this.dpToPx(context, 30f)
        dayTextGap = this.dpToPx(context, 5f)
        stepLabelOffset = this.dpToPx(context, 8f)
        circleRadius = this.dpToPx(context, 3f)
        stepLineWidth = this.dpToPx(context, 2f)
        //虚线段的长度和间隔
        dashLength = this.dpToPx(context, 4f)
        dashGap = this.dpToPx(context, 4f)
    }

    //初始化画笔和参数
    private fun initPaints(context: Context) {
        //1W线
        tenThousandPath = Path()
        tenThousandLinePaint = Paint()
        tenThousandLinePaint.isAntiAlias = true
        tenThousandLinePaint.strokeWidth = dpToPx(context, 1f).toFloat()
        tenThousandLinePaint.color = ContextCompat.getColor(context, R.color.color_sports_text)
        // The reference line uses fixed pixel dash sizes of 8 on and 4 off, unlike the step line,
        // whose dash sizes come from dp.
        val pathEffect = DashPathEffect(floatArrayOf(8f, 4f), 0f)
        tenThousandLinePaint.style = Paint.Style.STROKE
        tenThousandLinePaint.pathEffect = pathEffect //设置画笔效果
        //1W字体
        tenThousandLabelPaint = Paint()
        tenThousandLabelPaint.isAntiAlias = true
        tenThousandLabelPaint.color = ContextCompat.getColor(context, R.color.color_sports_text)
        tenThousandLabelPaint.style = Paint.Style.FILL
        tenThousandLabelPaint.textSize = dpToPx(context, 10f).toFloat()

        //步数折线
        stepPath = Path()
        //因为在onDraw方法中会频繁用到虚线段的定义，提出来，在初始化时生成1次。
        dashPathEffect = DashPathEffect(floatArrayOf(dashLength.toFloat(), dashGap.toFloat()), 0f)
        stepPaint = Paint()
        stepPaint.isAntiAlias = true
        stepPaint.strokeWidth = stepLineWidth.toFloat()
        stepPaint.color = ContextCompat.getColor(context, R.color.color_sports_line)
        stepPaint.style = Paint.Style.STROKE
        //横轴字体频率的画笔。天和月的字体
        dayTitlePaint = Paint()
        dayTitlePaint.isAntiAlias = true
        dayTitlePaint.color = ContextCompat.getColor(context, R.color.color_sports_text)
        dayTitlePaint.style = Paint.Style.FILL
        dayTitlePaint.textSize = dpToPx(context, 12f).toFloat()
        //点的画笔
        circlePaint = Paint()
        circlePaint.isAntiAlias = true
        circlePaint.color = ContextCompat.getColor(context, R.color.color_sports_text)
        circlePaint.style = Paint.Style.FILL
        //背景
        stepBackgroundPaint = Paint()
        backgroundPath = Path()
        stepBackgroundPaint.isAntiAlias = true
        stepBackgroundPaint.style = Paint.Style.FILL
        stepBackgroundPaint.strokeWidth = 0f
        //选中后步数文字的画笔
        stepTextPaint = Paint()
        stepTextPaint.isAntiAlias = true
        stepTextPaint.style = Paint.Style.FILL
        stepTextPaint.strokeWidth = 4f
        //选中后的步数字体大小
        stepTextPaint.textSize = dpToPx(context, 14f).toFloat()
    }

    //绘制底部的日期
    private fun drawDayLabels(canvas: Canvas) {
        val stepDataSize = stepDataList.size
        // More than seven entries switches to sparse labels so the dates do not overlap.
        val moreWeekType = stepDataSize > 7//是一周还是多周
        var point: Point
        var data: StepData
        var label: String
        var startX: Int
        var startY: Float
        for (index in 0 until stepDataSize) {
            point = pointList[index]
            data = stepDataList[index]
            label = data.day
            if (index == 0) {
                // Only the first label is formatted through the cc_sports_month resource with the
                // month and day; the rest show the day alone.
                label = BaseDataInit.instance.getString(R.string.cc_sports_month, data.month, label)
            }
            if (moreWeekType) {//多于7天时只画部分日期
                // (index + 1) % 6 selects indices 5, 11, 17 and so on, besides index 0.
                if (index == 0 || (index + 1) % 6 == 0) {//第一个和每第6个
                    startX = (point.x - measureTextWidth(dayTitlePaint, label) / 2).toInt()
                    // The baseline is placed one text height plus dayTextGap below the chart
                    // bottom, so the glyphs fall below the chart.
                    startY = chartBottom + measureTextHeight(dayTitlePaint) + dayTextGap
                    canvas.drawText(label, startX.toFloat(), startY, dayTitlePaint)
                }
            } else {//一周 直接画出文字
                startX = (point.x - measureTextWidth(dayTitlePaint, label) / 2).toInt()
                startY = chartBottom + measureTextHeight(dayTitlePaint) + dayTextGap
                val x = startX.toFloat()
                canvas.drawText(label, x, startY, dayTitlePaint)
            }
        }
    }

    //选中后步数文字的动画，渐变并上移
    private fun animateSelection() {
        // The label moves from just above the tapped point (finalYValue) up to near the view top
        // (initYValue), while alpha goes from 10 to 255, both over 500 ms; the update listeners
        // are given this view.
        val initYValue = (stepLabelOffset + measureTextHeight(stepTextPaint)).toInt()
        val finalYValue = selectedPointY - stepLabelOffset
        val yAnimator = ValueAnimator.ofObject(IntEvaluator(), finalYValue, initYValue)
        yAnimator.addUpdateListener(TableViewFirstAnimationListener(this))
        val valueAnimator = ValueAnimator.ofObject(IntEvaluator(), 10, 255)
        valueAnimator.addUpdateListener(TableViewSecondAnimationListener(this))
        val s = AnimatorSet()
        // play().with() runs the position and alpha animators together.
        s.play(yAnimator).with(valueAnimator)
        s.duration = 500L
        s.start()
    }

    //画点
    private fun drawPointCircles(canvas: Canvas) {
        val stepDataSize = stepDataList.size
        if (stepDataSize > 0) {
            var point: Point
            for (index in 0 until stepDataSize) {
                point = pointList.get(index)
                canvas.drawCircle(point.x.toFloat(), point.y.toFloat(), circleRadius.toFloat(), circlePaint)
            }
        }
    }

    //测量文字宽度
    private fun measureTextWidth(paint: Paint, text: String?): Int {
        val widths: FloatArray
        val count: Int
        var sum = 0
        if (text != null && text.length > 0) {
            count = text.length
            widths = FloatArray(count)
            paint.getTextWidths(text, widths)
            for (i in 0 until count) {
                // Rounding each glyph width up makes the sum at least the real width; a null or
                // empty string measures 0.
                sum += Math.ceil(widths[i].toDouble()).toInt()
            }
            return sum
        }
        return 0
    }

    //测量高度
    private fun measureTextHeight(paint: Paint): Float {
        val fm = paint.fontMetrics
        // ascent is negative, so this gives the full line height from the top of the glyphs to the
        // bottom of the descenders.
        return fm.descent - fm.ascent
    }

    //根据步数计算每个点的坐标和1W线的位置
    private fun computePoints(left: Float, top: Float, right: Float, bottom: Float) {
        val maxPoint = computeAxisMax()
        val stepDataSize = stepDataList.size
        var stepData: StepData
        var point: Point
        var stepCount: Int
        var x: Int
        var y: Int
        pointList.clear()
        for (index in 0 until stepDataSize) {//步数列表的长度
            point = Point()
            stepData = stepDataList[index]
            stepCount = stepData.stepCount
            // With a single entry stepDataSize - 1 is zero, so that entry is placed at left
            // without dividing; setStepData never stores an empty list, but one entry reaches this
            // line.
            x = (left + if (stepDataSize > 1) index * ((right - left) / (stepDataSize - 1)) else 0f).toInt()
            // Scales a count against the axis maximum: bottom 500, top 100, max 20000 and 10000
            // steps give 500 - 10000*400/19999, which is about 299.99 and truncates to 299.
            y = (bottom - stepCount * (bottom - top) / (maxPoint - 1)).toInt()
            // Counts above the axis maximum (any over 100000) would plot above the chart, so they
            // are pinned to the top.
            if (y < top) {
                y = top.toInt()//不能高过图表容器的顶部
            }
            point.set(x, y)
            pointList.add(point)
        }
        tenThousandY = bottom - 10000 * (bottom - top) / (maxPoint - 1)
    }

    //根据最大步数计算纵轴最大值
    private fun computeAxisMax(): Int {
        // An empty list gives 0 and therefore the 20000 floor.
        val goal = stepDataList.asSequence()
                .map { it.stepCount }
                .max() ?:0
        // Rounds the highest count up to the next multiple of 10000, between 20000 and 100000; for
        // example, 23500 gives 30000 and 5000 gives 20000.
        return when {
            goal <= 20000 -> 20000
            goal <= 30000 -> 30000
            goal <= 40000 -> 40000
            goal <= 50000 -> 50000
            goal <= 60000 -> 60000
            goal <= 70000 -> 70000
            goal <= 80000 -> 80000
            goal <= 90000 -> 90000
            else -> 100000
        }
    }

    // 获取按下的点是否在折线附近
    private fun hitTestStep(x: Float, y: Float): Boolean {
        val pointSize = pointList.size
        // Needs at least two points, both so the segment width below has a non-zero divisor and so
        // the touch falls below the top padding.
        if (pointSize > 1 && y > paddingTop) {//有多个点、点击在顶部边距之下
            val scopeWidth = viewWidth - paddingLeft * 2//除去两边空白距离
            val maxIndex = pointSize - 1//最后一个点的下标
            // Half the spacing between points: a 1000 px view with 50 px padding and 7 points
            // gives 900 / 12 = 75, so each point owns 75 px on each side.
            val scopeValue = scopeWidth / (maxIndex * 2)//一条线段的范围的一半
            var leftLimit: Int
            var rightLimit: Int
            var pointA: Point
            for (i in 0 until pointSize) {
                pointA = pointList[i]
                // The outer edge of the first and last points reaches out by the padding instead
                // of half a segment, covering the margins.
                leftLimit = pointA.x - (if (i == 0) paddingLeft else scopeValue)
                rightLimit = pointA.x + (if (i == maxIndex) paddingLeft else scopeValue)
                // The bounds are exclusive and the first match wins, so a touch exactly on a
                // boundary selects nothing.
                if (x > leftLimit && x < rightLimit) {
                    selectedIndex = i
                    selectedPointY = pointA.y
                    return true
                }
            }
        }
        return false
    }

    companion object {

        //供动画监听器更新选中步数文字的位置和不透明度
        @JvmStatic
        fun setStepTextY(view: SportsTableView, value: Int) {
            view.stepTextY = value
        }

        @JvmStatic
        fun setStepTextAlpha(view: SportsTableView, value: Int) {
            view.stepTextAlpha = value
        }
    }
}
