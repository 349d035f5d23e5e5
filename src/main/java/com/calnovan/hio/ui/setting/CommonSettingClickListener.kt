/*
 * On a tap, starts SettingCommonActivity through its createIntent, launched from the held
 * SettingActivity.
 */
package com.calnovan.hio.ui.setting

import android.view.View

class CommonSettingClickListener(val activity: SettingActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.run {
            startActivity(SettingCommonActivity.createIntent(activity))
        }
    }
}
