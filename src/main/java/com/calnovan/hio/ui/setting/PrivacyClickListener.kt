/*
 * On a tap, calls SettingActivity.openSecret, which starts SecretActivity.
 */
package com.calnovan.hio.ui.setting

import android.view.View

class PrivacyClickListener(val activity: SettingActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.run {
            openSecret()
        }
    }
}
