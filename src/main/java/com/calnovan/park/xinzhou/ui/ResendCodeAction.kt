/*
 * Action that re-enables the modify-code control, then sets its text to the retry string. It needs
 * the activity's view to contain tvModifyCode.
 */
package com.calnovan.park.xinzhou.ui

import android.widget.TextView
import io.reactivex.functions.Action
import com.calnovan.park.xinzhou.R

/**
 * 重新发送验证码
 */
internal class ResendCodeAction(private val activity: PasswordActivity) : Action {

    override fun run() {
        PasswordActivity.setModifyCodeEnabled(activity, true)
        activity.findViewById<TextView>(R.id.tvModifyCode)
                .text = activity.resources.getString(R.string.login_modify_code_send_retry)
    }
}
