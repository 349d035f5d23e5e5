/*
 * Forwards clicks to the title bar's menuTextListener, and does nothing when none is set.
 */
package com.calnovan.park.xinzhou.widget

import android.view.View

internal class RightClickListener(private val titleBar: TitleBar) : View.OnClickListener {

    override fun onClick(v: View?) {
        titleBar.menuTextListener?.onClick(v)
    }
}
