package com.calnovan.park.xinzhou.ui

import android.content.Context
import android.support.design.widget.TabLayout
import android.view.ViewGroup

/**
 * Small helpers for the park tab layouts.
 */
object TabLayoutHelper {

    /**
     * Sets the same left and right margin, in dp, on every tab view, so the indicator is offset by
     * that much from the tab's edges.
     */
    fun setIndicatorOffset(tabLayout: TabLayout, offsetDp: Int) {
        val strip = tabLayout.getChildAt(0) as? ViewGroup ?: return
        val px = DisplayUtils.dpToPx(tabLayout.context, offsetDp.toFloat())
        for (i in 0 until strip.childCount) {
            val tab = strip.getChildAt(i)
            val params = tab.layoutParams as? ViewGroup.MarginLayoutParams ?: continue
            params.leftMargin = px
            params.rightMargin = px
            tab.layoutParams = params
        }
        tabLayout.requestLayout()
    }

    fun statusBarHeight(context: Context): Int = DisplayUtils.getStatusBarHeight(context)
}
