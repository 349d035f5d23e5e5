/*
 * Handles the send-file dialog's two choices: a local file goes through the activity's permission
 * request first, while a cloud-disk file opens a picker whose result comes back under request code
 * 105.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.ui.disk.CloudChatSendFileActivity
import com.calnovan.hio.widget.dialog.DialogSendFileFragment

class SendFileItemClickListener(val activity: ChatActivity) : DialogSendFileFragment.OnItemClickListener {
    
    override fun onClickSendFile() {
        activity.requestFilePermissions()
    }
    
    override fun onClickSendDiskFile() {
        activity.startActivityForResult(CloudChatSendFileActivity.newIntent(activity), 105)
    }
}
