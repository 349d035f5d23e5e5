/*
 * Bridges a ResultCallback to UserInfoActivity: string results are shown as messages, and Uri
 * results go to the presenter's uploadAvatar.
 */
package com.calnovan.park.xinzhou.ui

import android.net.Uri
import com.calnovan.park.xinzhou.helper.ResultCallback

class UserInfoCallback2 internal constructor(private val activity: UserInfoActivity) : ResultCallback {
    override fun onStringResult(message: String) {
        UserInfoActivity.showMessageFor(activity, message)
    }

    override fun onUriResult(uri: Uri) {
        UserInfoActivity.getPresenter(activity).uploadAvatar(uri)
    }
}
