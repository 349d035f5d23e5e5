/*
 * Converts dp to pixels with the display density, adding 0.5 so the Int version rounds. For
 * example, 10dp at density 2.75 gives 28.
 */
package com.calnovan.park.base.utils

import android.content.Context

object DimensionUtils {

    fun dpToPx(context: Context, dp: Float): Float {
        val scale = context.resources.displayMetrics.density
        return dp * scale + 0.5f
    }

    fun dpToPxInt(context: Context, dp: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dp * scale + 0.5f).toInt()
    }
}
