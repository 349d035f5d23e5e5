/*
 * Handles the actions on rows of the activity's file list. Delete removes the row and notifies the
 * adapter before asking the presenter to delete the message, so position must still index files.
 * Share forwards by message id, and a tap opens the preview.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.chat.FindFile

class FindFileItemListener(private val activity: FindFileActivity) : FileActionListener {

    override fun deleteFile(item: FindFile, position: Int) {
        activity.files.removeAt(position)
        activity.mAdapter.notifyItemRemoved(position)
        activity.mPresenter.deleteMessage(item.messageId)
    }

    override fun shareFile(item: FindFile, position: Int) {
        activity.mPresenter.forwardMessage2(item.messageId)
    }

    override fun onFileClick(item: FindFile) {
        activity.startActivity(FilePreviewActivity.newIntent(activity, item.messageId))
    }
}
