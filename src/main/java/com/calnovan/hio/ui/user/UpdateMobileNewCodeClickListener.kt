/*
 * On click, asks the presenter for a validation code for the new number. It passes the send-code
 * TextView and the trimmed new mobile number.
 */
package com.calnovan.hio.ui.user

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.calnovan.hio.R

internal class UpdateMobileNewCodeClickListener(private val activity: UpdateMobileActivity) :View.OnClickListener{
    override fun onClick(v: View?) {
        activity.getPresenterFor().requestValidateCode(activity.findViewById<TextView>(R.id.tvNewSendSmsCode), activity.findViewById<EditText>(R.id.etNewMobile).text.toString().trim())
    }
}
