package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.chat.FindFile

class FindFileItemListener(private val activity: FindFileActivity) : FileActionListener {

    override fun onDelete(item: FindFile, position: Int) {
        // The row leaves the list and the adapter before the delete request is sent.
        activity.files.removeAt(position)
        activity.mAdapter.notifyItemRemoved(position)
        activity.mPresenter.deleteFile(item.messageId)
    }

    override fun onUpdate(item: FindFile, position: Int) {
        // Refreshes the row right after the mark request is sent.
        activity.mPresenter.markFile(item.messageId)
        activity.mAdapter.notifyItemChanged(position)
    }

    override fun onOpen(item: FindFile) {
        activity.startActivity(FilePreviewActivity.newIntent(activity, item.messageId))
    }
}
