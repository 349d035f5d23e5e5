/*
 * Base class for small dialogs that pop up at the top-right (end) corner; subclasses only supply a
 * layout id. onCreateView sets up the window before inflating: no title, transparent background,
 * 35% dim behind, and the top-dialog animation. onStart then sizes the window to its content and
 * moves it in from the corner.
 */
package com.calnovan.hio.widget.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.DisplayUtils

/**
 * 对话框抽象父类 (顶部）
 */
abstract class DialogTopRightFragment : DialogFragment() {

    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This must run before any content is added, because requesting a window feature
        // afterwards throws.
        dialog.window.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window.setDimAmount(0.35f)
        dialog.window.setWindowAnimations(R.style.TopDialogAnimation)
        val root = inflater.inflate(getLayoutId(), container)
        return root
    }

    override fun onStart() {
        super.onStart()
        val window = dialog.window
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.END or Gravity.TOP
        // With END|TOP gravity, x and y count inward from the right and top edges. They are
        // converted from dp, so the gap stays the same at every screen density.
        lp.y = DisplayUtils.dp2px(BaseDataInit.instance.getAppContext(), 56f)
        lp.x = DisplayUtils.dp2px(BaseDataInit.instance.getAppContext(), 16f)
        dialog.window.attributes = lp
    }
}
