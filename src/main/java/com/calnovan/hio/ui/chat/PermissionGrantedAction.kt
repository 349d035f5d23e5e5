/*
 * Once the permissions are granted, starts photo capture through the activity's photoCropper; the
 * list passed in is not read.
 */
package com.calnovan.hio.ui.chat

import com.yanzhenjie.permission.Action

internal class PermissionGrantedAction(
        private val activity: GroupCreateActivity
) : Action<List<String>> {

    override fun onAction(users: List<String>) {
        activity.photoCropper.takePhoto()
    }
}
