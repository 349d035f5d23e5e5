package com.calnovan.hio.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.widget.ImageView

/**
 * Avatar image of a user or group. `bitmap` hands out what it shows, e.g. for a home-screen
 * shortcut icon.
 */
open class AvatarItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ImageView(context, attrs, defStyleAttr) {

    init {
        scaleType = ScaleType.CENTER_CROP
    }

    /**
     * The shown drawable as a bitmap; a non-bitmap drawable is drawn at the view's size (or its
     * own when the view is not laid out yet). Null while nothing is shown.
     */
    val bitmap: Bitmap?
        get() {
            val current = drawable ?: return null
            if (current is BitmapDrawable && current.bitmap != null) {
                return current.bitmap
            }
            val width = if (width > 0) width else current.intrinsicWidth.coerceAtLeast(1)
            val height = if (height > 0) height else current.intrinsicHeight.coerceAtLeast(1)
            val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)
            val bounds = current.copyBounds()
            current.setBounds(0, 0, width, height)
            current.draw(canvas)
            current.bounds = bounds
            return result
        }
}
