/*
 * Confirm-dialog handler that deletes a message through the presenter, then drops it from the
 * local list and refreshes the whole adapter.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.msg.model.IMMessage
import com.calnovan.hio.widget.dialog.OnConfirmListener

class DeleteMessageConfirmListener(
    private val activity: ChatActivity,
    private val message: IMMessage
) : OnConfirmListener {
    override fun onEnsure() {
        activity.mPresenter.deleteMessageById(message.msgId)
        activity.messages.remove(message)
        activity.mAdapter.notifyDataSetChanged()
    }
}
