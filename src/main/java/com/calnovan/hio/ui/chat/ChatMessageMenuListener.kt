/*
 * Carries out the long-press menu actions for one chat message by handing each choice to the
 * activity or its chatPresenter. Copy puts the message content on the clipboard as plain text and
 * shows a success toast. The plain save choice has an empty body.
 */
package com.calnovan.hio.ui.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.calnovan.hio.R
import com.calnovan.hio.data.msg.model.IMMessage
import com.calnovan.hio.widget.dialog.OnMsgLongClickListener

class ChatMessageMenuListener(private val activity: ChatActivity, private val message: IMMessage) : OnMsgLongClickListener {

    override fun onMessageCopy() {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.primaryClip = ClipData.newPlainText(null, message.content)
        activity.onToastRequested(R.string.chat_msg_copy_success)
    }

    override fun onMessageDelete() {
        activity.promptDeleteMessage(message)
    }

    override fun onMessageForward() {
        // The message is recorded on the activity first, and only then does the presenter forward
        // it.
        activity.setPendingForwardMessage(message)
        activity.chatPresenter.forwardMessage(message)
    }

    override fun onMessageSave() {

    }

    override fun onMessageSaveToCloud() {
        activity.chatPresenter.saveToCloud(message)
    }

    override fun onMessageWithDraw() {
        // The loading indicator goes up before the withdraw request is sent, so it shows while the
        // request runs.
        activity.showLoading()
        activity.chatPresenter.withdrawMessage(message)
    }
}
