/*
 * Share callback for ContactsSelectActivity. A shared file or image path is opened in
 * CloudTurnStorageActivity. Text and errors are answered with toasts, and no content is ignored.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.R
import com.calnovan.hio.common.utils.ShareUtils
import com.calnovan.hio.ui.disk.CloudTurnStorageActivity

class FileChooseListener(
        private val parent: ContactsSelectActivity.ContactsSelectListener
        ) : ShareUtils.ShareCallback {
    override fun onNoContent() {
    }

    override fun onFile(filePath: String) {
        parent.activity.startActivity(CloudTurnStorageActivity.createIntent(parent.activity, filePath = filePath))
    }

    override fun onImage(filePath: String) {
        parent.activity.startActivity(CloudTurnStorageActivity.createIntent(parent.activity, filePath = filePath))
    }

    override fun onText(value: String) {
        parent.activity.showToastRes(R.string.chat_file_not_exits)
    }

    override fun onError(code: Int) {
        // Code 0 gets the same file-missing toast as text; every other code gets the share-failure
        // toast.
        if (code == 0) {
            parent.activity.showToastRes(R.string.chat_file_not_exits)
        } else {
            parent.activity.showToastRes(R.string.disk_file_share_failture)
        }
    }
}
