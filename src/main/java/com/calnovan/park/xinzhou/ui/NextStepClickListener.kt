package com.calnovan.park.xinzhou.ui

import android.view.View
import android.widget.EditText
import com.calnovan.park.xinzhou.R

/**
 * Verifies the code sent to the old number before the new number can be entered.
 */
internal class NextStepClickListener(private val activity: ModifyMobileActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val code = activity.findViewById<EditText>(R.id.etOldSmsCode).text.toString().trim()
        ModifyMobileActivity.getPresenter(activity).verifyOldMobile(ModifyMobileActivity.getMobile(activity), code)
    }
}
