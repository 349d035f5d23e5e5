/*
 * Completion action that re-enables the given code button, sets its text color from color_666666
 * and shows the retry label.
 */
package com.calnovan.park.xinzhou.ui

import android.support.v4.content.ContextCompat
import android.widget.TextView
import com.calnovan.park.xinzhou.R
import io.reactivex.functions.Action

class ResendCodeResetAction(private val view: TextView) : Action {
    override fun run() {
        view.isEnabled = true
        view.setTextColor(ContextCompat.getColor(view.context, R.color.color_666666))
        view.text = view.context.getString(R.string.login_modify_code_send_retry)
    }
}
