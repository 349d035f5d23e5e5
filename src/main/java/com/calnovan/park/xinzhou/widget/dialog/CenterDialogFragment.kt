/*
 * Base class for dialog fragments centered vertically on screen: subclasses supply only layoutId.
 * onCreateView removes the title and makes the window background transparent before inflating.
 * onStart sizes the window to full width and content height, centered vertically, and leaves the
 * dim and animations at their defaults.
 */
package com.calnovan.park.xinzhou.widget.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class CenterDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog!!.window!!.requestFeature(STYLE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(0))
        return inflater.inflate(layoutId, container)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        val wl = window!!.attributes
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT
        wl.gravity = Gravity.CENTER_VERTICAL
        window.attributes = wl
    }

    abstract val layoutId: Int

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
