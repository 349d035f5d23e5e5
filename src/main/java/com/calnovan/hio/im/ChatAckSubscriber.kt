/*
 * Marks the given messages as acknowledged in Realm, then announces the change. It posts the
 * updated messages and the total conversation count on EventBus, and emits that count once before
 * completing. Both Realm calls run inside use, so the instance is closed before any event goes
 * out.
 */
package com.calnovan.hio.im

import com.fenmelix.sdk.core.bean.messgae.EMMessage

import com.calnovan.hio.data.local.RLMConversationHelper
import com.calnovan.hio.data.local.RLMMessageHelper
import com.calnovan.hio.data.local.RealmHelper
import com.calnovan.hio.data.msg.model.IMMessage
import com.calnovan.hio.event.ConversationUpdateEvent
import com.calnovan.hio.event.MessageListEvent
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import org.greenrobot.eventbus.EventBus

internal class ChatAckSubscriber(private val messageIds: List<EMMessage>) : ObservableOnSubscribe<Int> {

    override fun subscribe(e: ObservableEmitter<Int>) {
        var result: List<IMMessage> = emptyList()
        var unreadCount = 0
        val realm = RealmHelper.getInstance().realm
        realm.use {
            // The result is assigned to outer variables because the events below are posted only
            // after use closes the Realm.
            result = RLMMessageHelper.getInstance().setChatMessageAck(it, messageIds)
            unreadCount = RLMConversationHelper.getInstance().getConversationCountAll(it)
        }
        EventBus.getDefault().post(MessageListEvent(10, result))
        EventBus.getDefault().post(ConversationUpdateEvent(1, unreadCount))
        e.onNext(unreadCount)
        e.onComplete()
    }
}
