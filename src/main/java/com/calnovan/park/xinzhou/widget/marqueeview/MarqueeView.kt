package com.calnovan.park.xinzhou.widget.marqueeview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import android.widget.ViewFlipper

/**
 * Shows one line of a list of texts at a time and flips to the next one every few seconds.
 */
class MarqueeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewFlipper(context, attrs) {

    interface OnMarqueeItemClickListener {
        fun onItemClick(p: Int, textView: TextView)
    }

    private var itemClickListener: OnMarqueeItemClickListener? = null

    /** Index of the text shown now. */
    val position: Int
        get() = displayedChild

    var texts: List<String> = emptyList()
        set(value) {
            field = value
            stopFlipping()
            removeAllViews()
            value.forEachIndexed { index, text ->
                val textView = TextView(context)
                textView.text = text
                textView.maxLines = 1
                textView.gravity = Gravity.CENTER_VERTICAL
                textView.setOnClickListener { itemClickListener?.onItemClick(index, textView) }
                addView(textView)
            }
            if (value.size > 1) {
                flipInterval = 3000
                startFlipping()
            }
        }

    fun setOnItemClickListener(listener: OnMarqueeItemClickListener) {
        itemClickListener = listener
    }
}
