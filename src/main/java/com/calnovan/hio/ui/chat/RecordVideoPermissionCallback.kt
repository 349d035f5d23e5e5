package com.calnovan.hio.ui.chat

import com.yanzhenjie.permission.Action

/**
 * When invoked, opens RecordVideoActivity and expects its result under request code 102.
 */
class RecordVideoPermissionCallback<T>(private val mActivity: ChatActivity) : Action<List<String>> {
    override fun onAction(permissions: List<String>) {
        mActivity.startActivityForResult(RecordVideoActivity.createIntent(mActivity), 102)
    }
}
