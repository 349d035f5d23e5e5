package com.calnovan.park.xinzhou.ui

import android.content.Context

/**
 * Status bar sizes in pixels, for screens whose top bar is drawn under the status bar.
 */
object StatusBarUtils {

    fun getStatusBarHeight(context: Context): Int {
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
    }

    /** The extra height the top bar needs to clear the status bar. */
    fun getTopExtraHeight(context: Context): Int = getStatusBarHeight(context)
}
