package com.calnovan.hio.ui.chat

import com.yanzhenjie.permission.Action as a_2

internal class LocationStartPermissionListener(private val activity: LocationActivity) : a_2<List<String>> {
    /**
     * The list argument is not read; locationClient starts only if it is not null.
     */
    override fun onAction(strings: List<String>) {
        activity.locationClient?.start()
    }

}
