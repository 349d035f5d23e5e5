/*
 * On click, shows a loading dialog and then sends the mobile and code fields to the presenter's
 * verifyMobileCode. The activity's register type goes with them and selects the verification call.
 */
package com.calnovan.hio.ui.user

import android.view.View
import android.widget.EditText
import com.calnovan.hio.R

class MobileCodeSubmitClickListener(private val activity: MobileActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.showLoadingDialog()
        val presenter = MobileActivity.presenterOf(activity)
        // Both fields are trimmed, so leading or trailing whitespace never reaches the presenter.
        val mobile = activity.findViewById<EditText>(R.id.etMobile).text.toString().trim()
        val code = activity.findViewById<EditText>(R.id.etMobileCode).text.toString().trim()
        presenter.verifyMobileCode(mobile, code, MobileActivity.getRegisterType(activity))
    }
}
