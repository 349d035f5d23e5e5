package com.calnovan.park.xinzhou.ui

import android.view.View
import android.widget.TextView
import com.calnovan.park.xinzhou.R

class SendOldSmsCodeClickListener(private val activity: ModifyMobileActivity) : View.OnClickListener {

    override
    /**
     * Passes type 3, the old-number send TextView and the current mobile.
     */
    fun onClick(v: View) =
            activity.presenterDelegate.sendSmsCode(3, activity.findCachedViewById(R.id.tvOldSendSmsCode) as TextView, activity.mobile)

}
