/*
 * Base for dialogs shown as a full-width sheet pinned to the screen bottom; subclasses supply only
 * the layout id.
 */
package com.calnovan.hio.widget.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import com.calnovan.hio.R

abstract class DialogBottomFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // requestFeature has to run before the dialog's content view is set, which happens after
        // onCreateView returns.
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(0x00000000))
        dialog!!.window!!.setDimAmount(0.35f)
        dialog!!.window!!.setWindowAnimations(R.style.BottomDialogAnimation)
        return inflater.inflate(getLayoutId(), container)
    }
    override fun onStart() {
        super.onStart()
        // Sizing waits for onStart, after super.onStart has shown the dialog; width fills the
        // screen and height wraps the content.
        val window = dialog!!.window
        val wlp = window!!.attributes
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
        wlp.gravity = Gravity.BOTTOM
        window.attributes = wlp
    }


    abstract fun getLayoutId(): Int

}
