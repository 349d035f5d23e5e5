/*
 * Scrolls a LinearLayout upward when the visible window frame shrinks by more than 200 px, which
 * it treats as the soft keyboard, and scrolls it back to the top otherwise.
 */
package com.calnovan.park.base.utils

import android.graphics.Rect
import android.support.constraint.ConstraintLayout
import android.view.ViewTreeObserver
import android.widget.LinearLayout

class KeyboardScrollListener(private val root: LinearLayout, private val content: ConstraintLayout) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        var r = Rect()
        //r will be populated with the coordinates of your view that area still visible.
        root.getWindowVisibleDisplayFrame(r)

        var heightDiff = root.rootView.height - r.bottom
        if (heightDiff > 200) {
            // Subtracts the space the root has beyond its content. For a root view of 2000, a
            // frame bottom of 1200, a root of 1800, a content of 1500 and a status bar of 60, the
            // scroll is 800 − 300 − 60 = 440.
            var keyboardHeight = heightDiff - (root.height - content.height)
            keyboardHeight -= LayoutHelper.getStatusBarHeight(root.context)
            if (keyboardHeight > 0) {
                root.scrollTo(0, keyboardHeight)
            }
        } else {
            root.scrollTo(0, 0)
        }
    }
}
