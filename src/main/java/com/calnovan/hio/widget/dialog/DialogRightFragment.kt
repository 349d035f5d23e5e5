/*
 * Base class for dialogs that slide in from the right edge. onCreateView removes the title, makes
 * the background transparent, sets a 35% dim and the right-side animation, and then inflates the
 * subclass layout. onStart sizes the window to full height and content width.
 */
package com.calnovan.hio.widget.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.v4.app.DialogFragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.calnovan.hio.R

/**
 * Dialog fragment shown along the right edge of the screen.
 */
abstract class DialogRightFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Window.requestFeature must be called before content is added, so this block runs before
        // inflation.
        dialog.window.apply {
            requestFeature(Window.FEATURE_NO_TITLE)
            setBackgroundDrawable(ColorDrawable(0))
            setDimAmount(0.35f)
            setWindowAnimations(R.style.RightDialogAnimation)
        }
        return inflater.inflate(getLayoutId(), container)
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, once the dialog window exists, and the attributes are assigned back to
        // the window so the changes take effect.
        dialog.window.attributes.apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            gravity = Gravity.RIGHT
            dialog.window.attributes = this
        }
    }

    @LayoutRes
    abstract fun getLayoutId(): Int
}
