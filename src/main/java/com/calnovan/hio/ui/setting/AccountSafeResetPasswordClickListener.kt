/*
 * On a tap, starts the password-reset screen from PasswordActivity.createResetPasswordIntent,
 * launched by the held AccountSafeActivity.
 */
package com.calnovan.hio.ui.setting

import android.view.View
import com.calnovan.hio.ui.user.PasswordActivity

class AccountSafeResetPasswordClickListener(val activity: AccountSafeActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.run {
            startActivity(PasswordActivity.createResetPasswordIntent(this))
        }
    }
}
