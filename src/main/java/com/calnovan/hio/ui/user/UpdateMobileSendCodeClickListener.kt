/*
 * On click, passes the trimmed text of the tvNewSendSmsCode view to modifyMobile2.
 */
package com.calnovan.hio.ui.user

import android.view.View
import android.widget.TextView
import com.calnovan.hio.R

internal class UpdateMobileSendCodeClickListener(private val activity: UpdateMobileActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.getPresenterFor().modifyMobile2(activity.findViewById<TextView>(R.id.tvNewSendSmsCode).text.toString().trim())
    }
}
