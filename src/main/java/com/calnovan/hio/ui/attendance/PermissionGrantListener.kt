/*
 * Permission action that starts AttendanceActivity's location client and ignores the list it
 * receives.
 */
package com.calnovan.hio.ui.attendance

import com.yanzhenjie.permission.Action

internal class PermissionGrantListener<in T>(private val activity: AttendanceActivity) : Action<List<String>> {
    override fun onAction(data: List<String>) {
        activity.locationClient.start()
    }
}
