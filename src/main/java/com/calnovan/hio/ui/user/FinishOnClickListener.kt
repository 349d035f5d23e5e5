/*
 * Closes the PasswordActivity it was given on any click of the view it is attached to.
 */
package com.calnovan.hio.ui.user

import android.view.View

class FinishOnClickListener(private val activity: PasswordActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
