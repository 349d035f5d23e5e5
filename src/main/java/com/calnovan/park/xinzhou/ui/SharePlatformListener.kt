/*
 * Each platform choice builds a new ShareLauncher for the activity and the chosen platform name,
 * and starts sharing at once.
 */
package com.calnovan.park.xinzhou.ui

import android.support.v4.app.FragmentActivity
import com.calnovan.park.share.ShareDialog
import com.calnovan.park.share.ShareLauncher

class SharePlatformListener(private val activity: FragmentActivity) : ShareDialog.OnPlatformSelectedListener {

    override fun onPlatformSelected(platformName: String) {
        ShareLauncher(activity, platformName).share()
    }
}
