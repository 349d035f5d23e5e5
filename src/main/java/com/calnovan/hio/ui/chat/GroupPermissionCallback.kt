/*
 * A permission granted action that starts taking a photo through the group settings activity's
 * cropper.
 */
package com.calnovan.hio.ui.chat

import com.yanzhenjie.permission.Action

internal class GroupPermissionCallback<T>(private val activity: GroupSettingActivity) : Action<List<String>> {
  override fun onAction(permissions: List<String>?) {
    activity.sysPhotoCropper.takePhoto()
  }
}
