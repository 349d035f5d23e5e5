/*
 * On click, asks the presenter to send a code of type 3 to the number from getMobile, and passes
 * the send TextView along.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View
import android.widget.TextView
import com.calnovan.park.xinzhou.R

class SendOldSmsCodeClickListener(private val activity: ModifyMobileActivity) : View.OnClickListener {

    override
    fun onClick(v: View) =
            ModifyMobileActivity.getPresenter(activity).sendSmsCode(3, activity.findViewById<TextView>(R.id.tvOldSendSmsCode), ModifyMobileActivity.getMobile(activity))

}
