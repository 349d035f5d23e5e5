package com.calnovan.park.base.utils

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.widget.LinearLayout

/**
 * Keeps a form above the soft keyboard
 */
object LayoutHelper {

    /**
     * Height of the status bar in pixels, 0 when the system does not define it.
     */
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /**
     * Scrolls root up by the part of content that the keyboard would cover whenever it opens.
     */
    fun adjustLayout(root: LinearLayout, content: ConstraintLayout) {
        root.viewTreeObserver.addOnGlobalLayoutListener(KeyboardScrollListener(root, content))
    }
}
