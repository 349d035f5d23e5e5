/*
 * Base for dialogs centred on screen at three quarters of the activity's display width, otherwise
 * set up like DialogBottomFragment.
 */
package com.calnovan.hio.widget.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import com.calnovan.hio.R

abstract class DialogCenterFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // No-title request, transparent background and 0.35 dim match DialogBottomFragment,
        // including the same window animation style.
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(0x00000000))
        dialog!!.window!!.setDimAmount(0.35f)
        dialog!!.window!!.setWindowAnimations(R.style.BottomDialogAnimation)
        return inflater.inflate(getLayoutId(), container)
    }
    override fun onStart() {
        super.onStart()
        val window = dialog!!.window

        val wlp = window!!.attributes


        // A 1080 px wide display gives (1080 * 0.75).toInt() = 810; with no activity attached dm
        // keeps widthPixels 0, so the width becomes 0.
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        wlp.width =( dm.widthPixels*0.75).toInt()
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
        wlp.gravity = Gravity.CENTER
        window.attributes = wlp
    }


    abstract fun getLayoutId(): Int

}
