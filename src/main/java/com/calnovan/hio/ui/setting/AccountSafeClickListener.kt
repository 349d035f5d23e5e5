/*
 * Opens the account-safety screen by forwarding a tap on its view to
 * SettingActivity.openAccountSafe.
 */
package com.calnovan.hio.ui.setting

import android.view.View

class AccountSafeClickListener(val activity: SettingActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.run {
            openAccountSafe()
        }
    }
}
