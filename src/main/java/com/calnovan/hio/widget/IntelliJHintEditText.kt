/*
 * An edit text that hides its hint while focused and restores the saved hint when focus leaves.
 */
package com.calnovan.hio.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.EditText

class IntelliJHintEditText(context: Context, attrs: AttributeSet) : EditText(context, attrs) {

    private var hint: String? = null

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        if (focused) {
            // The hint is saved before clearing so the blur branch can restore it.
            hint = getHint()?.toString()
            setHint("")
        } else {
            setHint(hint)
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
    }
}
