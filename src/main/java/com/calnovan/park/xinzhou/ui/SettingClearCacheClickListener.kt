/*
 * Click handler whose only action is SettingActivity.doNavigateToLogin for the captured activity.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View

internal class SettingClearCacheClickListener(
        private val activity: SettingActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        SettingActivity.doNavigateToLogin(activity)
    }
}
