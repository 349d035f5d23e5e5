package com.calnovan.park.xinzhou.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.calnovan.park.xinzhou.R

/**
 * Enables the new number's send-code button only while an 11-digit number is entered.
 */
internal class NewMobileTextWatcher(private val activity: ModifyMobileActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val button = activity.findViewById<TextView>(R.id.tvNewSendSmsCode)
        ModifyMobileActivity.updateButtonState(activity, s?.trim()?.length == 11, button)
    }
}
