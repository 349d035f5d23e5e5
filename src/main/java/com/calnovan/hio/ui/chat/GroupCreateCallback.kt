/*
 * Routes chooser results for GroupCreateActivity: the string from onPathSelected is only shown as
 * a toast, while a selected Uri is uploaded by the activity's presenter as the avatar.
 */
package com.calnovan.hio.ui.chat

import android.net.Uri
import com.calnovan.hio.common.utils.FileSelectCallback

class GroupCreateCallback(private val activity: GroupCreateActivity) : FileSelectCallback {
    override fun onPathSelected(message: String) {
        activity.showToast2(message)
    }

    override fun onUriSelected(uri: Uri) {
        activity.mPresenter.uploadAvatar(uri)
    }
}
