/*
 * Forwards clicks to the title bar's menuTwoImageListener, and does nothing when none is set.
 */
package com.calnovan.park.xinzhou.widget

import android.view.View

internal class TextClickListener(private val titleBar: TitleBar) : View.OnClickListener {

    override fun onClick(v: View?) {
        titleBar.menuTwoImageListener?.onClick(v)
    }
}
