/*
 * Base class for dialog fragments docked at the bottom of the screen: subclasses supply only
 * layoutId. onCreateView removes the title, makes the window background transparent, dims what
 * lies behind to 0.35 and sets the window animations before inflating the layout. onStart then
 * sizes the window to full width and content height, with bottom gravity.
 */
package com.calnovan.park.xinzhou.widget.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calnovan.park.xinzhou.R

abstract class BottomDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // requestFeature only takes effect before the window's content is set, so it runs here,
        // ahead of the inflated layout being attached.
        dialog!!.window!!.requestFeature(STYLE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(0))
        dialog!!.window!!.setDimAmount(0.35f)
        dialog!!.window!!.setWindowAnimations(R.style.BottomDialogAnimation)
        return inflater.inflate(layoutId, container)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        val wl = window!!.attributes
        // Set after super.onStart(), once the dialog window is showing, so these values are the
        // ones that apply.
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT
        wl.gravity = Gravity.BOTTOM
        window.attributes = wl
    }

    abstract val layoutId: Int

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
