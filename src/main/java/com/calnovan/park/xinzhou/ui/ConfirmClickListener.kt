package com.calnovan.park.xinzhou.ui

import android.view.View
import android.widget.EditText
import com.calnovan.park.xinzhou.R

/**
 * Submits the change from the stored old number to the new one with both codes.
 */
internal class ConfirmClickListener(private val activity: ModifyMobileActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val oldCode = activity.findViewById<EditText>(R.id.etOldSmsCode).text.toString().trim()
        val newMobile = activity.findViewById<EditText>(R.id.etNewMobile).text.toString().trim()
        val newCode = activity.findViewById<EditText>(R.id.etNewSmsCode).text.toString().trim()
        ModifyMobileActivity.getPresenter(activity)
                .changeMobile(ModifyMobileActivity.getMobile(activity), oldCode, newMobile, newCode)
    }
}
