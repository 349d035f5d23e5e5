/*
 * Click handler that passes its SettingActivity to ParkRouter.openPrivate on each click.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View
import com.calnovan.park.xinzhou.router.ParkRouter

internal class SettingAccountClickListener(
        private val activity: SettingActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        ParkRouter.openPrivate(activity)
    }
}
