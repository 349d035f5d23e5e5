/*
 * Relays the image picker's results: messages become toasts, and a picked URI goes straight to the
 * presenter as the new group avatar.
 */
package com.calnovan.hio.ui.chat

import android.net.Uri
import com.calnovan.hio.common.utils.FileSelectCallback

/**
 * 群设置页选择图片的回调
 */
class GroupSettingCallback(private val activity: GroupSettingActivity) : FileSelectCallback {

    override fun onMessage(message: String) {
        activity.showToast(message)
    }

    override fun onImageSelected(uri: Uri) {
        activity.mPresenter.updateGroupAvatar(activity.groupId, uri)
    }
}
