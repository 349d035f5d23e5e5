/*
 * On a tap, calls SettingActivity.clearCache, which shows loading and asks the presenter to clear.
 */
package com.calnovan.hio.ui.setting

import android.view.View

class ClearCacheClickListener(val activity: SettingActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.run {
            clearCache()
        }
    }
}
