/*
 * When inputType is 6 or 7, the click returns the content; any other value calls
 * isWindowTranslucent instead.
 */
package com.calnovan.hio.ui.user

import android.view.View

/**
 * 自定义点击事件
 */
internal class SingleEditClickListener(private val activity: SingleEditActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (activity.inputType == 7 || activity.inputType == 6)
            activity.returnContent()
        else
            activity.isWindowTranslucent()
    }
}
