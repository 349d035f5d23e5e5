package com.calnovan.hio.widget.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import com.haibin.calendarview.Calendar
import com.haibin.calendarview.WeekView

/**
 * Week-row counterpart of SchedulerMonthView; there is no y parameter because the single row
 * starts at the view's top.
 */
class SchedulerWeekView(context: Context) : WeekView(context) {

    private val mPointRadius: Int
    private val mPointSelectedRadius: Int


    private var mRadius: Int = 0
    private val mPointPaint = Paint()
    private val mPointSelectedPaint = Paint()

    /**
     * Rounds to the nearest pixel; for example, 5dp at density 3.0 gives 15.5, which truncates to
     * 15.
     */
    private fun dipToPx(context: Context, dip: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dip * scale + 0.5f).toInt()
    }

    init {
        mPointRadius = dipToPx(this.context, 4f)
        mPointSelectedRadius = dipToPx(this.context, 5f)

        mPointPaint.isAntiAlias = true
        mPointPaint.style = Paint.Style.FILL
        mPointPaint.textAlign = Paint.Align.CENTER
        mPointPaint.color = -0xff6101

        mPointSelectedPaint.isAntiAlias = true
        mPointSelectedPaint.style = Paint.Style.FILL
        mPointSelectedPaint.textAlign = Paint.Align.CENTER
        mPointSelectedPaint.color = Color.WHITE
    }

    /**
     * 开始绘制
     *
     * @param canvas     canvas 画布
     * @param calendar   日历日历calendar 日历
     * @param x          日历Card x起点坐标
     */
    override fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int) {
        val cx = x + mItemWidth / 2
        // With no y offset, the dot is placed mRadius below the row's vertical centre, on the
        // selection circle's lower edge.
        val cy = mItemHeight / 2 + mRadius
        // The white disc is drawn first so the coloured dot stays on top and the disc shows as a
        // ring.
        if (isSelected(calendar)) {
            canvas.drawCircle(cx.toFloat(), cy.toFloat(), mPointSelectedRadius.toFloat(), mPointSelectedPaint)
        }
        canvas.drawCircle(cx.toFloat(), cy.toFloat(), mPointRadius.toFloat(), mPointPaint)

    }

    /**
     * 绘制选中的日期
     *
     * @param canvas     画布
     * @param calendar   日历日历calendar 日历
     * @param x          日历Card x起点坐标
     * @param hasScheme  是否是标记的日期
     * @return 是否绘制Scheme，false 按照Scheme 尺寸绘制标记，true 则不绘制
     */
    override fun onDrawSelected(canvas: Canvas, calendar: Calendar, x: Int, hasScheme: Boolean): Boolean {
        val cx = x + mItemWidth / 2
        val cy = mItemHeight / 2

        canvas.drawCircle(cx.toFloat(), cy.toFloat(), mRadius.toFloat(), mSelectedPaint)
        return true
    }

    /**
     * 绘制文本
     *
     * @param canvas      canvas
     * @param calendar    日历日历calendar 日历
     * @param x           日历Card x起点坐标
     * @param hasScheme   是否是标记的日期
     * @param isSelected  是否选中
     */
    override fun onDrawText(canvas: Canvas, calendar: Calendar, x: Int, hasScheme: Boolean,
                            isSelected: Boolean
    ) {
        // mTextBaseLine is used directly because week rows have no vertical offset.
        val cy = mTextBaseLine
        val cx = x + mItemWidth / 2
        // Unlike the month view, both isCurrentMonth() branches pick the same paint here, so only isCurrentDay() changes
        // the colour.
        if (isSelected) {
            canvas.drawText(calendar.getDay().toString(), cx.toFloat(), cy, mSelectTextPaint)
        } else if (hasScheme) {
            canvas.drawText(calendar.getDay().toString(), cx.toFloat(), cy,
                    if (calendar.isCurrentDay()) mCurDayTextPaint else if (calendar.isCurrentMonth()) mSchemeTextPaint else mSchemeTextPaint)
        } else {
            canvas.drawText(calendar.getDay().toString(), cx.toFloat(), cy, if (calendar.isCurrentDay()) mCurDayTextPaint else if (calendar.isCurrentMonth()) mCurMonthTextPaint else mCurMonthTextPaint)
        }

    }

    /**
     * onDrawSelected() 和 onDrawText() 的预览hook，用于对自定义的WeekView的参数修改用的
     */
    override fun onPreviewHook() {
        // Called before drawing. mRadius stays 0 until this runs, so both the circle and the dot
        // offset depend on it.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2
    }
}
