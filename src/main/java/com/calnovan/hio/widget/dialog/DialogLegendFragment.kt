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

/**
 * @des 标注图例
 */
class DialogLegendFragment : DialogFragment() {
    /**
     * A plain dialog for the drawing legend. It is transparent with a light dim, and it is placed
     * full width at the top of the screen.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The window is set up before the layout is inflated, because requestFeature must run
        // before the dialog receives its content.
        dialog.window.requestFeature(Window.FEATURE_NO_TITLE);
        dialog.window.setBackgroundDrawable(ColorDrawable(0x00000000));
        dialog.window.setDimAmount(0.1f)

        return inflater.inflate(R.layout.dialog_drawing_description, container)
    }

    /**
     * Window attributes are reapplied each time the dialog starts, giving a full-width,
     * content-high window pinned to the top.
     */
    override fun onStart() {
        super.onStart()

        val window = dialog.window
        val params = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.TOP
        dialog.window.attributes = params
    }
}
