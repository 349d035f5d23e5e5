/*
 * Lets the view apply the insets as usual, then returns them with the top system-window inset set
 * to 0.
 */
package com.calnovan.park.xinzhou.ui

import android.annotation.TargetApi
import android.view.View
import android.view.WindowInsets

class WindowInsetsListener internal constructor() : View.OnApplyWindowInsetsListener {

    @TargetApi(20)
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        val defaultInsets = v.onApplyWindowInsets(insets)
        // For example, left 0, top 63, right 0 and bottom 126 become 0, 0, 0 and 126.
        return defaultInsets.replaceSystemWindowInsets(
                defaultInsets.systemWindowInsetLeft,
                0,
                defaultInsets.systemWindowInsetRight,
                defaultInsets.systemWindowInsetBottom)
    }
}
