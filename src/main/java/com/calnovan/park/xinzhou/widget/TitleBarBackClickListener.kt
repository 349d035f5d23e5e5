/*
 * Handles the title bar's back click. A set backListener takes over fully. Otherwise, when the
 * title bar sits in an Activity, it hides the input method and finishes that Activity.
 */
package com.calnovan.park.xinzhou.widget

import android.app.Activity
import android.view.View

internal class TitleBarBackClickListener(private val titleBar: TitleBar) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (titleBar.backListener != null) {
            titleBar.backListener?.onClick(v)
        } else if (titleBar.context is Activity) {
            (titleBar.context as Activity).let {
                titleBar.hideInputMethod()
                it.finish()
            }
        }
    }
}
