/*
 * Converts dp to pixels with the display density and reads the screen size. dp2px and dip2px are
 * the same rounded conversion.
 */
package com.calnovan.hio.common.utils

import android.content.Context

object DisplayUtils {

    fun dpToPx(context: Context, dp: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28 px.
        return (dp * scale + 0.5f).toInt()
    }

    fun dpToPxFloat(context: Context, dp: Float): Float {
        val scale = context.resources.displayMetrics.density
        return dp * scale + 0.5f
    }

    fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    /**
     * Sizes by item count. 5 items give 60 + 40 = 100 dp, and 25 give 140 + 20 = 160 dp, since
     * count / 10 * 10 drops the units.
     */
    fun getGridItemSize(context: Context, count: Int): Int {
        return when {
            count <= 2 -> dpToPx(context, 60f)
            count in 3..10 -> dpToPx(context, (60 + 8 * count).toFloat())
            else -> dpToPx(context, (140 + count / 10 * 10).toFloat())
        }
    }

    fun dp2px(context: Context, dp: Float): Int = dpToPx(context, dp)

    fun dip2px(context: Context, dp: Float): Int = dpToPx(context, dp)
}
