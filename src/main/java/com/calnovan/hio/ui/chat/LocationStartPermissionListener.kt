/*
 * When this permission action fires, it starts the activity's location client, and does nothing if
 * the client is null.
 */
package com.calnovan.hio.ui.chat

import com.yanzhenjie.permission.Action

internal class LocationStartPermissionListener(private val activity: LocationActivity) : Action<List<String>> {
    override fun onAction(strings: List<String>) {
        activity.locationClient?.start()
    }

}
