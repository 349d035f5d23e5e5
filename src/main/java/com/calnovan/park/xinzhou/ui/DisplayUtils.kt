/*
 * Converts between dp and pixels using the display density. Reads the status bar height in two
 * ways, by resource name and by reflection. Schedules tab resizing for after layout.
 */
package com.calnovan.park.xinzhou.ui

import android.content.Context
import android.support.design.widget.TabLayout
import android.util.Log

object DisplayUtils {

    // 布局完成后调整每个 tab 的宽度和左右间距
    fun padTabLayout(tabLayout: TabLayout, dp: Int) {
        // Posting defers TabLayoutPaddingRunnable until the view's message queue runs it, after
        // the current layout pass.
        tabLayout.post(TabLayoutPaddingRunnable(tabLayout))
    }

    fun pxToDp(context: Context, px: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 rounds to the nearest value: 80 px at density 3.0 gives 26.67 + 0.5 = 27.17,
        // which truncates to 27.
        return (px / scale + 0.5f).toInt()
    }

    fun dpToPx(context: Context?, dp: Float): Int {
        val scale = context?.resources?.displayMetrics?.density
        // If context is null, the multiplier falls back to dp itself.
        return (dp * (scale ?: dp) + 0.5f).toInt()
    }

    fun getStatusBarHeight(context: Context): Int {
        var result = 0
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        Log.d("dev", "**getStatusBarHeight**$result");
        // The pixel size is converted to dp, so the result is in dp. It stays 0 when the resource
        // is not found.
        var statusBarHeight = pxToDp(context, result.toFloat())
        return statusBarHeight
    }

    fun getSystemStatusBarHeight(activity: Context): Int {
        var statusBarHeight = 0
        // Any failure in the reflective lookup is caught, and the method then returns 0.
        try {
            val cl = Class.forName("com.android.internal.R\$dimen")
            val `object` = cl.newInstance()
            val height = Integer.parseInt(cl.getField("status_bar_height")
                    .get(`object`).toString())
            statusBarHeight = activity.resources.getDimensionPixelSize(height)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return statusBarHeight
    }
}
