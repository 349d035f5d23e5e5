/*
 * Runs when the exit-login dialog confirms: it shows a loading dialog and then calls logout2 on
 * the settings presenter, and SettingActivity's onLogoutSuccess and showError both dismiss that
 * dialog.
 */
package com.calnovan.hio.ui.setting

import com.calnovan.hio.widget.dialog.OnDeleteListener

class LogoutDeleteListener(val activity: SettingActivity) : OnDeleteListener {
    override fun onDelete() {
        activity.run {
            showLoadingDialog()
            getSettingPresenter().logout2()
        }
    }
}
