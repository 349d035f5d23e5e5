/*
 * On click, submits the mobile number from getMobile and the code typed in the old-code field to
 * verifyOldMobile. Spaces around the code are trimmed first.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View
import android.widget.EditText
import com.calnovan.park.xinzhou.R

class SubmitOldSmsCodeClickListener(private val activity: ModifyMobileActivity) : View.OnClickListener {

    override
    fun onClick(v: View) =
            ModifyMobileActivity.getPresenter(activity).verifyOldMobile(ModifyMobileActivity.getMobile(activity), activity.findViewById<EditText>(R.id.etOldSmsCode).text.toString().trim())

}
