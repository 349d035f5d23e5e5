package com.calnovan.hio.widget

import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

/**
 * Floating button that can be dragged inside its parent; on release it moves to the nearer side
 * edge. A touch that does not move is a click.
 */
class DragFloatActionButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AppCompatImageView(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downRawX = 0f
    private var downRawY = 0f
    private var startX = 0f
    private var startY = 0f
    private var dragging = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val parentView = parent as? View ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
                startX = x
                startY = y
                dragging = false
                isPressed = true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downRawX
                val dy = event.rawY - downRawY
                if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    dragging = true
                    isPressed = false
                }
                if (dragging) {
                    x = (startX + dx).coerceIn(0f, (parentView.width - width).toFloat())
                    y = (startY + dy).coerceIn(0f, (parentView.height - height).toFloat())
                }
            }
            MotionEvent.ACTION_UP -> {
                isPressed = false
                if (dragging) {
                    val toRight = x + width / 2 > parentView.width / 2
                    animate().x(if (toRight) (parentView.width - width).toFloat() else 0f).setDuration(200).start()
                } else {
                    performClick()
                }
            }
            MotionEvent.ACTION_CANCEL -> isPressed = false
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()
}
