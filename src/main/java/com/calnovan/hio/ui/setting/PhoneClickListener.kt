/*
 * On a tap, calls SettingActivity.resetScreenOrientation, which takes no action.
 */
package com.calnovan.hio.ui.setting

import android.view.View

class PhoneClickListener(val activity: SettingActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.run {
            resetScreenOrientation()
        }
    }
}
