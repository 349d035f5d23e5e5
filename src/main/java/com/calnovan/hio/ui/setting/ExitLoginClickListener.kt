/*
 * On a tap, calls SettingActivity.showExitLoginDialog to show the exit-login confirm dialog.
 */
package com.calnovan.hio.ui.setting

import android.view.View

class ExitLoginClickListener(val activity: SettingActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.run {
            showExitLoginDialog()
        }
    }
}
