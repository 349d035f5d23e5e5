/*
 * Clears the new-file name field when a touch is released on its right-hand delete icon.
 */
package com.calnovan.hio.ui.disk

import android.view.MotionEvent
import android.view.View

import com.calnovan.hio.R
import com.calnovan.hio.widget.IntelliJHintEditText

internal class CreateFileTouchListener(private val activity: CompanyCloudCreateFileActivity) :
    View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val editText = activity.findViewById<IntelliJHintEditText>(R.id.mCCloudNewFIleEt)
        // Index 2 is the right drawable; it is null while the field is empty, because
        // CreateFileTextWatcher removes it.
        val drawable = editText.compoundDrawables[2]
        if (drawable == null) {
            return false
        }
        // Action 1 is MotionEvent.ACTION_UP. The touch must lie past the icon's left edge: width
        // 600, right padding 20 and icon width 40 give x > 540.
        if (event.action == 1 && event.x > (editText.width - editText.paddingRight - drawable.intrinsicWidth)) {
            activity.findViewById<IntelliJHintEditText>(R.id.mCCloudNewFIleEt)
                .setText("")
        }
        // Returning false leaves the touch to the edit text's own handling, such as focus and
        // cursor placement.
        return false
    }
}
