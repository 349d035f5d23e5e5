/*
 * On click, sends the current mobile and the trimmed old SMS code to validatePassword2.
 */
package com.calnovan.hio.ui.user

import android.view.View
import android.widget.EditText
import com.calnovan.hio.R

internal class UpdateMobileOldCodeClickListener(private val activity: UpdateMobileActivity) :View.OnClickListener{
    override fun onClick(v: View?) {
        activity.getPresenterFor().validatePassword2(activity.getMobile(), activity.findViewById<EditText>(R.id.etOldSmsCode).text.toString().trim())
    }

}
