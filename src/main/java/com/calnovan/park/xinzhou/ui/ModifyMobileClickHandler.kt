/*
 * Click listener for ModifyMobileActivity that ignores the clicked view, trims the etNewMobile
 * text and calls the presenter's sendSmsCode with 4, the tvNewSendSmsCode view and that number.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.calnovan.park.xinzhou.R

internal class ModifyMobileClickHandler(val activity: ModifyMobileActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val presenter = ModifyMobileActivity.getPresenter(activity)
        val messageBtn = activity.findViewById<TextView>(R.id.tvNewSendSmsCode)
        val newMobile = activity.findViewById<EditText>(R.id.etNewMobile).text.toString().trim()
        presenter.sendSmsCode(4, messageBtn, newMobile)
    }
}
