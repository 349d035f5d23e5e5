/*
 * On submit, reads the trimmed code and runs the presenter's input check. It then shows the
 * loading dialog and asks the presenter to verify the code with the activity's mobile and register
 * type.
 */
package com.calnovan.hio.ui.user

import android.view.View
import android.widget.EditText
import com.calnovan.hio.R

internal class IdentifyingCodeSubmitListener(private val activity: IdentifyingCodeActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val code = activity.findViewById<EditText>(R.id.mCodeEditView).text.toString().trim()
        IdentifyingCodeActivity.getPresenterOf(activity).checkCodeInput(code)
        activity.showLoadingDialog()
        IdentifyingCodeActivity.getPresenterOf(activity).verifyCode(IdentifyingCodeActivity.getMobile(activity), code, IdentifyingCodeActivity.getRegisterType(activity))
    }
}
