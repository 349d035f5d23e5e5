/*
 * Sends a password change on click. It reads the old, new and confirmation fields, trims each one,
 * and passes them in that order to the activity's presenter; the listener itself does not compare
 * them.
 */
package com.calnovan.hio.ui.user

import android.view.View
import android.widget.EditText
import com.calnovan.hio.R

internal class UpdatePassWordClickListener(private val activity: UpdatePassWordActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        UpdatePassWordActivity.obtainPresenter(activity).changePassword(
                activity.findViewById<EditText>(R.id.itemOldPassword).text.toString().trim(),
                activity.findViewById<EditText>(R.id.itemNewPassword).text.toString().trim(),
                activity.findViewById<EditText>(R.id.itemNewPasswordConfirm).text.toString().trim()
        )
    }
}
