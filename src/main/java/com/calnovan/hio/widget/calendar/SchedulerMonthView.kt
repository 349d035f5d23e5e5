/*
 * Draws each month-page day cell for the com.haibin.calendarview library: a filled circle behind
 * the selected day, a dot below the centre for days with a scheme, and the day number in a paint
 * chosen by state. onPreviewHook derives mRadius from the cell size, and both the selection circle
 * and the dot's offset read it, so it stays 0 until that hook has run.
 */
package com.calnovan.hio.widget.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import com.haibin.calendarview.Calendar
import com.haibin.calendarview.MonthView

class SchedulerMonthView(context: Context) : MonthView(context) {

    private val mPointRadius: Int
    private val mPointSelectedRadius: Int

    private var mRadius: Int = 0
    private val mPointPaint = Paint()
    private val mPointSelectedPaint = Paint()

    /**
     * Rounds dp to the nearest pixel: at density 2.75, 4f gives 11.5 and truncates to 11, and 5f
     * gives 14.25 and truncates to 14.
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
     * @param y          日历Card y起点坐标
     */
    override fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int, y: Int) {
        val cx = x + mItemWidth / 2
        // The dot sits mRadius below the cell centre, on the lower edge of the selection circle;
        // for a 100x80 cell mRadius is 32, so cy is y + 40 + 32 = y + 72.
        val cy = y + mItemHeight / 2 + mRadius
        // The 5dp white disc is drawn first, so the 4dp dot painted over it leaves a thin white
        // ring around the dot.
        if (isSelected(calendar)) {
            canvas.drawCircle(cx.toFloat(), cy.toFloat(), mPointSelectedRadius.toFloat(), mPointSelectedPaint)
        }
        canvas.drawCircle(cx.toFloat(), cy.toFloat(), mPointRadius.toFloat(), mPointPaint)
    }

    /**
     * 绘制选中的日子
     *
     * @param canvas     canvas
     * @param calendar   日历calendar
     * @param x          日历Card x起点坐标
     * @param y          日历Card y起点坐标
     * @param hasScheme  是否是标记的日期
     * @return 是否屏蔽其它日历标记
     */
    override fun onDrawSelected(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean): Boolean {

        val cx = x + mItemWidth / 2
        val cy = y + mItemHeight / 2

        canvas.drawCircle(cx.toFloat(), cy.toFloat(), mRadius.toFloat(), mSelectedPaint)
        // Always true, whatever hasScheme is; the doc above gives the meaning the library attaches
        // to it.
        return true
    }

    /**
     * 绘制文本
     *
     * @param canvas      canvas
     * @param calendar    日历calendar
     * @param x           日历Card x起点坐标
     * @param y           日历Card y起点坐标
     * @param hasScheme   是否是标记的日期
     * @param isSelected  是否选中
     */
    override fun onDrawText(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean,
                            isSelected: Boolean
    ) {


        val cy = mTextBaseLine + y
        val cx = x + mItemWidth / 2


       // Selection wins over scheme; otherwise today's paint wins, then the current-month paint,
       // and days of other months use mOtherMonthTextPaint in both branches.
       if (isSelected) {
            canvas.drawText(calendar.getDay().toString(), cx.toFloat(), cy, mSelectTextPaint)
        } else if (hasScheme) {
            canvas.drawText(calendar.getDay().toString(), cx.toFloat(), cy,
                    if (calendar.isCurrentDay()) mCurDayTextPaint else if (calendar.isCurrentMonth()) mSchemeTextPaint else mOtherMonthTextPaint)
        } else {
            canvas.drawText(calendar.getDay().toString(), cx.toFloat(), cy, if (calendar.isCurrentDay())
                    mCurDayTextPaint
            else
                if (calendar.isCurrentMonth())
                    mCurMonthTextPaint
                else
                    mOtherMonthTextPaint)
        }


    }

    /**
     * 事件回调
     */
    override fun onPreviewHook() {
        // Integer division runs before the multiply: min(100, 80) / 5 * 2 = 16 * 2 = 32, and a
        // cell under 5 px across gives 0.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2
    }
}
