/*
 * Passes the platform and activity to ShareDialog2, whose callback is a ShareCallback holding this
 * launcher.
 */
package com.calnovan.park.share

import android.support.v4.app.FragmentActivity

class ShareLauncher(val context: FragmentActivity, private val platform: String) {

    private val callback: ShareCallback = ShareCallback(this)

    fun share() {
        ShareDialog2(callback).share(platform, context)
    }

}
