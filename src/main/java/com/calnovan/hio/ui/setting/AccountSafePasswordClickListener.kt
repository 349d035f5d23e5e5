/*
 * On a tap, starts the screen from PasswordActivity.createPasswordIntent, using the held
 * AccountSafeActivity as both the context and the launcher.
 */
package com.calnovan.hio.ui.setting

import android.view.View
import com.calnovan.hio.ui.user.PasswordActivity

class AccountSafePasswordClickListener(val activity: AccountSafeActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.run {
            startActivity(PasswordActivity.createPasswordIntent(this))
        }
    }
}
