/*
 * A movement method that routes touches on f_2 spans either to the span's onClick or, after a 500
 * ms hold, to its a(textView). ACTION_DOWN stores the span under the finger in d, selects its text
 * and posts the hold check. Moving off the span or a cancel ends the press, and UP calls onClick.
 * A fired hold clears d before UP arrives, so that touch gives no click. The companion's a()
 * supplies one shared instance.
 */
package com.klinker.android.link_builder

import android.os.Handler
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.widget.TextView

internal class g_2 : LinkMovementMethod() {

    var d: f_2? = null
        private set

    /**
     * Counts presses. Each runnable keeps the count from its own press, so a later press makes it
     * stale.
     */
    private var c = 0

    override fun onTouchEvent(textView: TextView, spannable: Spannable, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                d = a(textView, spannable, event)
                if (d != null) {
                    d!!.a(true)
                    b = true
                    c++
                    val press = c
                    // start a long press check
                    val longPressHandler = Handler()
                    val longPressRunnable = Runnable {
                        // MOVE off the span and cancel clear b, UP clears d, and a newer press
                        // changes c. Any one stops a runnable left over from an earlier press.
                        if (b && d != null && press == c) {
                            // vibrate the phone when hitting a long press
                            if (!textView.isHapticFeedbackEnabled) {
                                textView.isHapticFeedbackEnabled = true
                            }

                            textView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                            d!!.a(textView)
                            d!!.a(false)
                            d = null

                            Selection.removeSelection(spannable)
                        }
                    }
                    // Handler() binds to the calling thread's Looper, so the hold check runs on
                    // the thread that delivers the touch events.
                    longPressHandler.postDelayed(longPressRunnable, 500)

                    Selection.setSelection(spannable, spannable.getSpanStart(d), spannable.getSpanEnd(d))
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val touchedSpan = a(textView, spannable, event)

                // Moving within the same span keeps the press; moving onto another span or off any
                // span ends it with no click.
                if (d != null && d != touchedSpan) {
                    d!!.a(false)
                    d = null
                    b = false
                    Selection.removeSelection(spannable)
                }
            }
            MotionEvent.ACTION_UP -> {
                if (d != null) {
                    // d is already null here after a hold has fired, so a held touch calls
                    // a(textView) and never onClick.
                    d!!.onClick(textView)
                    d!!.a(false)
                    d = null

                    Selection.removeSelection(spannable)
                }
            }
            else -> {
                if (d != null) {
                    d!!.a(false)
                    b = false
                    // The event goes on to LinkMovementMethod only while a span is held; d and the
                    // selection are cleared either way.
                    super.onTouchEvent(textView, spannable, event)
                }
                d = null
                Selection.removeSelection(spannable)
            }
        }

        // Every event is reported as handled, including touches that hit no span.
        return true
    }

    /**
     * Maps the touch to a text offset. For a touch at x=120 with 20 px of left padding and scrollX
     * 0, x becomes 100 in layout coordinates. Only spans covering that offset count, and when
     * several do, the first is returned.
     */
    private fun a(widget: TextView, buffer: Spannable, event: MotionEvent): f_2? {
        var x = event.x.toInt()
        var y = event.y.toInt()

        x -= widget.totalPaddingLeft
        y -= widget.totalPaddingTop

        x += widget.scrollX
        y += widget.scrollY

        val layout = widget.layout
        val line = layout.getLineForVertical(y)
        val off = layout.getOffsetForHorizontal(line, x.toFloat())

        var touchedSpan: f_2? = null
        if (off == layout.getLineEnd(line) || off == layout.getLineEnd(line) - 1) {
            // off the line, doesn't count
        } else {
            val link = buffer.getSpans(off, off, f_2::class.java)
            if (link.isNotEmpty()) {
                touchedSpan = link[0]
            }
        }

        return touchedSpan
    }

    companion object {

        private var a: g_2? = null
        var b: Boolean = false

        /**
         * Builds the instance on the first call and returns that same one afterwards.
         */
        fun a(): MovementMethod {
            if (a == null) {
                a = g_2()
            }

            return a!!
        }
    }

}
