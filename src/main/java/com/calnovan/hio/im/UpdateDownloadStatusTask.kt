/*
 * Persists the download status of a message's attachment, or of its thumbnail when thumb is true,
 * then posts the message in a one-element MessageListEvent.
 */
package com.calnovan.hio.im

import com.calnovan.hio.net.rx.CallableTask
import com.calnovan.hio.data.local.RLMMessageHelper
import com.calnovan.hio.data.msg.model.IMMessage
import com.calnovan.hio.event.MessageListEvent
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

class UpdateDownloadStatusTask(private val thumb: Boolean, private val message: IMMessage, private val eventType: Int) : CallableTask<Boolean> {
    override fun call(): Boolean {
        val status =
                if (thumb) message.attachThumbStatus else message.attachStatus

        // A null status skips both the write and the event and returns false.
        if (status == null) {
            return false
        }
        // Stored as the enum ordinal, so reordering the enum changes saved values.
        RLMMessageHelper.instance.updateDownloadStatus(message.msgId ?: "", status.ordinal, thumb)
        val list = ArrayList<IMMessage>()
        list.add(message)
        EventBus.getDefault().post(MessageListEvent(eventType, list))
        return true
    }
}
