/*
 * On confirmation, deletes the message by id through the activity's presenter, then removes it
 * from the shown list and refreshes the whole adapter.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.msg.model.IMMessage
import com.calnovan.hio.widget.dialog.OnConfirmListener

class DeleteMessageListener(private val activity: ChatSystemCmdMsgActivity, private val message: IMMessage) : OnConfirmListener {

    override fun onEnsure() {
        ChatSystemCmdMsgActivity.presenterOf(activity).deleteMessage(message.msgId)
        ChatSystemCmdMsgActivity.getMessages(activity).remove(message)
        ChatSystemCmdMsgActivity.getAdapter(activity).notifyDataSetChanged()
    }
}
