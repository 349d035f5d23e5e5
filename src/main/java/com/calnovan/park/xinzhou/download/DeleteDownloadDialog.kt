/*
 * Shows a titled delete confirmation as a borderless, full-width, centered dialog with a checkbox
 * and cancel and confirm buttons. newInstance puts the title into the arguments and setListener
 * attaches the callback. The confirm click reports the checkbox state but does not itself close
 * the dialog.
 */
package com.calnovan.park.xinzhou.download

import com.calnovan.park.xinzhou.R
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.TextView

class DeleteDownloadDialog : DialogFragment() {

    /**
     * Held only in this field, so a dialog re-created by the system has no listener until
     * setListener is called again.
     */
    internal var listener: OnDeleteConfirmListener? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Window features must be requested before content is set, and onCreateView runs before
        // the inflated view is installed.
        dialog.window.requestFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background lets the layout's own shape show.
        dialog.window.setBackgroundDrawable(ColorDrawable(0x00000000))
        dialog.window.setDimAmount(0.35f)
        return inflater.inflate(R.layout.download_dialog_delete_download, container)
    }

    override fun onStart() {
        super.onStart()
        val layoutParams = dialog.window.attributes.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }
        // The attributes are reassigned because edits to the returned params only take effect
        // through setAttributes.
        dialog.window.attributes = layoutParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing title falls back to an empty string.
        val title = arguments?.getString("title") ?: ""


        view.findViewById<TextView>(R.id.text_view_title).text = title

        val checkBox = view.findViewById<CheckBox>(R.id.checkbox)
        view.findViewById<TextView>(R.id.text_View_cancel)
                .setOnClickListener(CancelClickListener(this))
        view.findViewById<TextView>(R.id.text_view_confirm)
                .setOnClickListener(ConfirmClickListener(this, checkBox))
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    fun setListener(listener: OnDeleteConfirmListener): DeleteDownloadDialog {
        this.listener = listener
        return this
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

    interface OnDeleteConfirmListener {
        fun onConfirm(deleteFile: Boolean)
    }


    companion object {
        fun newInstance(title: String): DeleteDownloadDialog {
            return DeleteDownloadDialog().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                }
            }
        }
    }
}
