/*
 * On a tap, calls SettingActivity.isWindowTranslucent, which runs the Bugly upgrade check.
 */
package com.calnovan.hio.ui.setting

import android.view.View

class CheckUpdateClickListener(val activity: SettingActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.run {
            isWindowTranslucent()
        }
    }
}
