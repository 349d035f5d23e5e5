/*
 * Shows a chat text in a full-screen, title-less dialog with a transparent background, which
 * closes when its container is tapped. The caller sets the text through the chainable setText
 * before showing the dialog. onViewCreated then copies that text into the text view, and onStart
 * stretches the window to match its parent once the dialog exists.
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
import android.widget.RelativeLayout
import android.widget.TextView

import com.calnovan.hio.R

class DialogChatTextViewFragment : DialogFragment() {
    /**
     * Held only in this field, not in the fragment arguments.
     */
    private var showText: CharSequence? = ""

    companion object {
        fun getInstance(): DialogChatTextViewFragment {
            return DialogChatTextViewFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Window features must be requested before the dialog's content is set, and DialogFragment
        // sets that content after onCreateView returns.
        dialog.window.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.dialog_chat_text_view, container)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog.window
        val params = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.CENTER
        dialog.window.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val textView = view.findViewById<TextView>(R.id.text_value)
        view.findViewById<RelativeLayout>(R.id.rlContainer).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Allowing state loss lets the dismissal go through even after the host's state
                // has been saved.
                dismissAllowingStateLoss()
            }
        })
        textView.setText(showText, TextView.BufferType.SPANNABLE)
    }

    fun setText(showText:CharSequence?):DialogChatTextViewFragment{
        this.showText = showText
        return this
    }
}
