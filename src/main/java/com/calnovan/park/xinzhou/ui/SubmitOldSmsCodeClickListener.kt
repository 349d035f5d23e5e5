package com.calnovan.park.xinzhou.ui

import android.view.View
import android.widget.EditText
import com.calnovan.park.xinzhou.R

class SubmitOldSmsCodeClickListener(private val activity: ModifyMobileActivity) : View.OnClickListener {

    override
    /**
     * The code is trimmed before sending. An empty field is sent as an empty string.
     */
    fun onClick(v: View) =
            activity.presenterDelegate.verifyOldMobile(activity.mobile, (activity.findCachedViewById(R.id.etOldSmsCode) as EditText).text.toString().trim())

}
