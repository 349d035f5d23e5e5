/*
 * Forwards clicks to the title bar's menuImageListener, and does nothing when none is set.
 */
package com.calnovan.park.xinzhou.widget

import android.view.View

internal class LeftClickListener(private val titleBar: TitleBar) : View.OnClickListener {

    override fun onClick(v: View?) {
        titleBar.menuImageListener?.onClick(v)
    }
}
