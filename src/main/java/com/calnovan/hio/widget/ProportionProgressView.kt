/*
 * Draws a rounded horizontal bar split into coloured segments whose widths are proportional to the
 * positive values passed to setList. White cut lines separate the segments, and each value is
 * printed centred under its segment. A segment's colour follows the value's index in the full
 * list, so skipped zero or negative entries still use up a colour. Sizes and text colour start
 * from dp defaults, and XML attributes override them where set. With no positive values, it draws
 * a plain background bar and a "0" label instead.
 */
package com.calnovan.hio.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.DisplayUtils

class ProportionProgressView : View {
    /**
     * 进度条填充背景
     */
    private var progressBg = 0

    /**
     * 进度条高度
     */
    private var progressViewHeight = 0f

    /**
     * 进度条切割线宽度
     */
    private var progressCutWidth = 0f

    /**
     * 进度条文字大小
     */
    private var progressTextSize = 0f

    /**
     * 进度条文字颜色
     */
    private var progressTextColor = 0

    /**
     * 进度条 textview 顶部 margin
     */
    private var progressTextMarginTop = 0f
    /**
     * Running x position of the next segment; it is reset to 0 before each drawing pass so the bar
     * pass and the label pass walk the same positions.
     */
    private var startleft = 0f
    private val mPaint: Paint
    private val colors: MutableList<Int>
    private val mList: MutableList<Int>
    private val mPath: Path
    private val mBounds: Rect

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        progressViewHeight = DisplayUtils.dpToPxFloat(context, 10f)
        progressCutWidth = DisplayUtils.dpToPxFloat(context, 2f)
        progressTextSize = DisplayUtils.dpToPxFloat(context, 11f)
        progressTextColor = ContextCompat.getColor(context, R.color.color_191919)
        progressTextMarginTop = DisplayUtils.dpToPxFloat(context, 5f)
        progressBg = ContextCompat.getColor(context, R.color.color_F8F8F8)

        // Attributes missing from XML fall back to the same dp defaults set above; the TypedArray
        // is recycled even if reading throws.
        val a = context.obtainStyledAttributes(attributeSet, R.styleable.ProportionProgressView, 0, 0)

        try {
            progressViewHeight = a.getDimension(R.styleable.ProportionProgressView_progressViewHeight,
                    DisplayUtils.dpToPxFloat(context, 10f))
            progressCutWidth = a.getDimension(R.styleable.ProportionProgressView_progressCutWidth,
                    DisplayUtils.dpToPxFloat(context, 2f))
            progressTextSize = a.getDimension(R.styleable.ProportionProgressView_progressTextSize,
                    DisplayUtils.dpToPxFloat(context, 11f))
            progressTextMarginTop = a.getDimension(R.styleable.ProportionProgressView_progressTextMarginTop,
                    DisplayUtils.dpToPxFloat(context, 5f))
            progressTextColor = a.getColor(R.styleable.ProportionProgressView_progressTextColor,
                    ContextCompat.getColor(context, R.color.color_191919))
        } finally {
            a.recycle()
        }
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        colors = mutableListOf(ContextCompat.getColor(context, R.color.color_F6A93B),
                ContextCompat.getColor(context, R.color.color_F22F55),
                ContextCompat.getColor(context, R.color.color_4593EF),
                ContextCompat.getColor(context, R.color.color_7ED321),
                ContextCompat.getColor(context, R.color.color_E87743),
                ContextCompat.getColor(context, R.color.color_501DE3)
        )

        mList = ArrayList()
        mPath = Path()
        mBounds = Rect()
    }

    /**
     * 设置进度颜色
     * @param index
     */
    private fun setPaintColor(index: Int) {
        // An index outside the six colours gives white, so a seventh or later segment is drawn
        // white.
        val cnt = colors.size
        if (index < 0 || cnt <= index) {
            mPaint.color = ContextCompat.getColor(context, R.color.app_white)
        } else {
            mPaint.color = colors[index]
        }
    }

    /**
     * The background RectF is allocated during drawing, which this lint suppression covers.
     */
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mPath.reset()
        startleft = 0f
        val listFilter = mList.filter { it > 0 }
        val listSize = listFilter.size
        if (listSize < 1) {
            mPaint.color = progressBg
            canvas.drawRoundRect(RectF(0f, 0f, measuredWidth.toFloat(),
                    progressViewHeight), progressViewHeight / 2, progressViewHeight / 2, mPaint)

            mPaint.getTextBounds("0", 0, 1, mBounds)
            mPaint.color = progressTextColor
            mPaint.textAlign = Paint.Align.CENTER
            mPaint.textSize = progressTextSize
            // The "0" label is drawn at x equal to the text size, with its baseline three top
            // margins below the bar.
            canvas.drawText("0", progressTextSize, progressViewHeight + progressTextMarginTop +
                    progressTextMarginTop * 2, mPaint)
        } else {

            // sum adds every entry of mList, not only the filtered ones.
            var sum = 0
            for (item in mList) {
                sum += item
            }
            // Leaves room for the cut lines between segments: for width 300px, cut 6px and values
            // [1, 2], allWidth is 294 and the segments are 98 and 196 px wide.
            val allWidth = measuredWidth - progressCutWidth * (listSize - 1)

            canvas.save()
            val path = mPath
            // The float overload of Path.addRoundRect needs API 21; older devices use the RectF
            // overload.
            if (Build.VERSION.SDK_INT >= 21) {
                path.addRoundRect(0f, 0f, measuredWidth.toFloat(),
                        progressViewHeight, progressViewHeight / 2, progressViewHeight / 2, Path.Direction.CCW)
            } else {
                path.addRoundRect(RectF(0f, 0f, measuredWidth.toFloat(),
                        progressViewHeight), progressViewHeight / 2, progressViewHeight / 2, Path.Direction.CCW)
            }
            // Clipping to the rounded rectangle rounds the ends of the square segment rects and
            // hides the cut line drawn after the last segment, which in the example spans 300 to
            // 306.
            canvas.clipPath(path)
            var i = 0
            val len = mList.size
            while (i < len) {
                val item = mList[i]
                if (item > 0) {
                    // Int times Float gives a Float, so widths keep their fractions and the
                    // segments tile the whole bar.
                    val width = item * allWidth / sum
                    setPaintColor(i)
                    canvas.drawRect(startleft, 0f, startleft + width, progressViewHeight, mPaint)
                    // 绘制 白色切割线
                    mPaint.color = ContextCompat.getColor(context, R.color.app_white)
                    canvas.drawRect(startleft + width, 0f, startleft + width + progressCutWidth,
                            progressViewHeight, mPaint)
                    startleft += width + progressCutWidth
                }
                i++
            }

            // Restored before the labels so the text below the bar is not clipped away.
            canvas.restore()
            startleft = 0f
            i = 0
            val length = mList.size
            while (i < length) {
                val item = mList[i]

                if (item > 0) {
                    val width = item * allWidth / sum
                    mPaint.color = progressTextColor
                    mPaint.textAlign = Paint.Align.CENTER
                    mPaint.textSize = progressTextSize

                    // The baseline sits one margin plus the label's own measured height below the
                    // bar, so the tops of the digits land about one margin under it.
                    canvas.drawText(item.toString(), startleft + width / 2, progressViewHeight +
                            progressTextMarginTop + (mPaint.getTextBounds(item.toString(), 0,
                            item.toString().length, mBounds).run { mBounds.height() }).toFloat(), mPaint)
                    startleft += width + progressCutWidth
                }
                i++
            }
        }
    }

    /**
     * Copies the values into mList and invalidates so the bar redraws.
     */
    fun setList(list: List<Int>) {
        mList.clear()
        mList.addAll(list)
        invalidate()
    }
}
