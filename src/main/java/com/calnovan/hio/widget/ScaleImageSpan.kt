/*
 * Places a drawable in a text line, centred vertically. getSize widens the line's font metrics to
 * fit the drawable, and draw offsets the drawable midway between the line's top and bottom.
 */
package com.calnovan.hio.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.style.ImageSpan

/**
 * 将drawable相对文字行垂直居中绘制
 */
class ScaleImageSpan : ImageSpan {
    constructor(drawable: Drawable?) : super(drawable)
    constructor(context: Context, resourceId: Int) : super(context, resourceId)
    constructor(context: Context, uri: Uri) : super(context, uri)

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        canvas.save()
        val d = drawable
        // For top 0, bottom 60 and a 40px drawable, transY is 10.
        val transY = (bottom - top - d.bounds.bottom) / 2 + top

        canvas.translate(x, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val d = drawable
        val rect = d.bounds
        if (fm != null) {
            val fmPaint = paint.fontMetricsInt

            val fontHeight = fmPaint.bottom - fmPaint.top

            val drHeight = rect.bottom - rect.top
            // The drawable is centred a quarter of the font height above the baseline: font height
            // 40 and drawable 60 give ascent -40 and descent 20.
            val d1 = drHeight / 2 - fontHeight / 4
            val d2 = drHeight / 2 + fontHeight / 4
            fm.ascent = -d2
            fm.top = fm.ascent
            fm.bottom = d1
            fm.descent = d1
        }

        return rect.right
    }

}
