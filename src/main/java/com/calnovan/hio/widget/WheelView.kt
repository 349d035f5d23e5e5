package com.calnovan.hio.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Vertical wheel of text items. `offset` items show above and below the selected one; a drag
 * scrolls the wheel, and lifting the finger snaps to the nearest item and reports it.
 */
class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {

    interface OnItemSelectListener {
        fun onSelected(index: Int)
    }

    /** Line between the items; off unless made visible. */
    class DividerConfig {
        var visible = true
            private set
        var color = DIVIDER_COLOR

        fun setVisible(visible: Boolean): DividerConfig {
            this.visible = visible
            return this
        }
    }

    private val items = ArrayList<String>()
    private var selectedIndex = 0
    private var offset = 3
    private var lineSpaceMultiplier = 2.0f
    private var textPadding = 0
    private var cycleDisable = true
    private var listener: OnItemSelectListener? = null
    private var dividerConfig = DividerConfig()

    private var scrollY = 0f
    private var lastY = 0f

    private val normalPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER; color = TEXT_COLOR_NORMAL }
    private val focusPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER; color = TEXT_COLOR_FOCUS }
    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        setTextSize(TEXT_SIZE)
    }

    private val itemHeight: Float
        get() = focusPaint.textSize * lineSpaceMultiplier

    fun setItems(list: List<String>, index: Int) {
        items.clear()
        items.addAll(list)
        selectedIndex = if (index in items.indices) index else 0
        scrollY = 0f
        requestLayout()
        invalidate()
    }

    fun getSelectedIndex(): Int = selectedIndex

    fun setOnItemSelectListener(listener: OnItemSelectListener) {
        this.listener = listener
    }

    fun setLineSpaceMultiplier(multiplier: Float) {
        lineSpaceMultiplier = multiplier
        requestLayout()
    }

    fun setTextPadding(padding: Int) {
        textPadding = padding
    }

    fun setTypeface(typeface: Typeface) {
        normalPaint.typeface = typeface
        focusPaint.typeface = typeface
    }

    fun setTextColor(normal: Int, focus: Int) {
        normalPaint.color = normal
        focusPaint.color = focus
        invalidate()
    }

    /** Size in sp. */
    fun setTextSize(size: Float) {
        val px = size * resources.displayMetrics.scaledDensity
        normalPaint.textSize = px
        focusPaint.textSize = px
        requestLayout()
    }

    fun setOffset(offset: Int) {
        this.offset = offset
        requestLayout()
    }

    /** With cycling on, scrolling past either end continues at the other end. */
    fun setCycleDisable(disable: Boolean) {
        cycleDisable = disable
    }

    fun setDividerConfig(config: DividerConfig) {
        dividerConfig = config
        invalidate()
    }

    private fun indexFor(raw: Int): Int? {
        if (items.isEmpty()) return null
        if (!cycleDisable) return ((raw % items.size) + items.size) % items.size
        return if (raw in items.indices) raw else null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = (itemHeight * (offset * 2 + 1)).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerY = height / 2f
        val centerX = width / 2f
        val shift = scrollY / itemHeight
        val base = selectedIndex + shift.toInt()
        val fraction = shift - shift.toInt()
        for (i in -offset - 1..offset + 1) {
            val index = indexFor(base + i) ?: continue
            val y = centerY + (i - fraction) * itemHeight
            val paint = if (i == 0 && Math.abs(fraction) < 0.5f) focusPaint else normalPaint
            canvas.drawText(items[index], centerX, y - (paint.descent() + paint.ascent()) / 2, paint)
        }
        if (dividerConfig.visible) {
            dividerPaint.color = dividerConfig.color
            canvas.drawLine(0f, centerY - itemHeight / 2, width.toFloat(), centerY - itemHeight / 2, dividerPaint)
            canvas.drawLine(0f, centerY + itemHeight / 2, width.toFloat(), centerY + itemHeight / 2, dividerPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (items.isEmpty()) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> lastY = event.y
            MotionEvent.ACTION_MOVE -> {
                scrollY += lastY - event.y
                lastY = event.y
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                scrollY += lastY - event.y
                val raw = selectedIndex + Math.round(scrollY / itemHeight)
                selectedIndex = indexFor(raw) ?: raw.coerceIn(0, items.size - 1)
                scrollY = 0f
                invalidate()
                listener?.onSelected(selectedIndex)
                performClick()
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    companion object {
        const val TEXT_SIZE = 16f
        const val TEXT_COLOR_NORMAL = 0xFF999999.toInt()
        const val TEXT_COLOR_FOCUS = 0xFF333333.toInt()
        val DIVIDER_COLOR = Color.parseColor("#DDDDDD")
    }
}
