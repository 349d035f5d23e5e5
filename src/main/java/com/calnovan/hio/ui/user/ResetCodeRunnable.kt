/*
 * An Rx Action that re-enables the given TextView, colours it with color_4285f4 and sets the retry
 * text, taking both from the view's own context.
 */
package com.calnovan.hio.ui.user

import android.support.v4.content.ContextCompat
import android.widget.TextView
import com.calnovan.hio.R

class ResetCodeRunnable(private val textView: TextView) : io.reactivex.functions.Action {

    override fun run() {
        textView.run {
            isEnabled = true
            setTextColor(ContextCompat.getColor(context, R.color.color_4285f4))
            text = context.getString(R.string.login_modify_code_send_retry)
        }
    }
}
