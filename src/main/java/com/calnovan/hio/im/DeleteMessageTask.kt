/*
 * Deletes one message from local storage, then posts a MessageListEvent with code 11, an empty
 * list and whatever the delete call returned, and returns true.
 */
package com.calnovan.hio.im

import com.calnovan.hio.net.rx.CallableTask
import com.calnovan.hio.data.local.RLMMessageHelper
import com.calnovan.hio.data.msg.model.IMMessage
import com.calnovan.hio.event.MessageListEvent
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

/**
 * 删除消息
 */
internal class DeleteMessageTask(private val conversationId: String, private val messageId: String, private val senderId: String?) : CallableTask<Boolean> {

    override fun call(): Boolean {
        // A null sender is passed as an empty string.
        val msg = RLMMessageHelper.getInstance().deleteMessage(conversationId, messageId, senderId ?: "")
        EventBus.getDefault().post(MessageListEvent(11, ArrayList<IMMessage>(), msg))
        return true
    }
}
