package com.calnovan.park.xinzhou.ui

import android.view.View
import android.widget.TextView
import com.calnovan.park.xinzhou.R

/**
 * Sends a code to the stored old number; template 3 is the old-number check.
 */
internal class OldSendSmsCodeClickListener(private val activity: ModifyMobileActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val button = activity.findViewById<TextView>(R.id.tvOldSendSmsCode)
        ModifyMobileActivity.getPresenter(activity).sendSmsCode(3, button, ModifyMobileActivity.getMobile(activity))
    }
}
