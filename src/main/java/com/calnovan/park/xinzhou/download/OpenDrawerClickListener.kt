/*
 * Opens the right-hand drawer of the activity's drawerLayout whenever the attached view is
 * clicked.
 */
package com.calnovan.park.xinzhou.download

import android.view.Gravity
import android.view.View

internal class OpenDrawerClickListener(private val activity: DownloadMainActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.drawerLayout.openDrawer(Gravity.RIGHT)
    }
}
