/*
 * Permission result action that opens the activity's camera when fromCamera is set, and its
 * gallery otherwise, ignoring the permission list.
 */
package com.calnovan.park.xinzhou.ui

import com.yanzhenjie.permission.Action

internal class BrowserPermissionCallback(private val activity: BrowserActivity, private val fromCamera: Boolean) : Action<List<String>> {

    override fun onAction(permissions: List<String>?) {
        if (fromCamera) {
            activity.openCamera()
        } else {
            activity.openGallery()
        }
    }
}
