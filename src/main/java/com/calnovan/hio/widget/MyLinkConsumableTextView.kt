package com.calnovan.hio.widget

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.text.Spanned
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * Chat text whose links take their own taps: a tap on a link runs only the link, while a tap
 * elsewhere reaches the view's own click and long-click listeners.
 */
class MyLinkConsumableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle)
    : AppCompatTextView(context, attrs, defStyleAttr) {

    /** The link under a touch point, if any. */
    fun linkAt(x: Float, y: Float): ClickableSpan? {
        val spanned = text as? Spanned ?: return null
        val textLayout = layout ?: return null
        val line = textLayout.getLineForVertical((y - totalPaddingTop + scrollY).toInt())
        val offset = textLayout.getOffsetForHorizontal(line, x - totalPaddingLeft + scrollX)
        return spanned.getSpans(offset, offset, ClickableSpan::class.java).firstOrNull()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val link = linkAt(event.x, event.y)
        if (link != null) {
            if (event.actionMasked == MotionEvent.ACTION_UP) {
                link.onClick(this)
            }
            return true
        }
        return super.onTouchEvent(event)
    }
}
