/*
 * Click handler that calls SettingActivity.doLogout for its bound activity on every click.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View

internal class SettingClickListener(private val activity: SettingActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        SettingActivity.doLogout(activity)
    }
}
