/*
 * Carries one group command's fields and, when subscribed, runs GroupNoticeTransaction on a Realm
 * that is closed afterwards. If the transaction produced messages, it posts the conversation count
 * and those messages on EventBus. Either way it emits the message list once, possibly empty, and
 * completes.
 */
package com.calnovan.hio.im

import com.calnovan.hio.data.local.RealmHelper
import com.calnovan.hio.data.msg.model.IMMessage
import com.calnovan.hio.event.ConversationUpdateEvent
import com.calnovan.hio.event.MessageListEvent
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus

internal class ProcessMessagesSubscriber(val commandType: String, val groupId: String, val memberId: String, val timestamp: Long, val announcement: String, val groupName: String?) : ObservableOnSubscribe<List<IMMessage>> {
    override fun subscribe(e: ObservableEmitter<List<IMMessage>>) {
        // The Ref holders let the transaction hand back its list and count. They start empty and
        // zero, so a command that adds nothing still emits an empty list.
        val resultHolder = Ref.ObjectRef<List<IMMessage>>()
        resultHolder.element = emptyList()
        val countHolder = Ref.IntRef()
        countHolder.element = 0
        val realm = RealmHelper.getInstance().realm
        realm.use { it.executeTransaction(GroupNoticeTransaction(it, this, resultHolder, countHolder)) }

        if (resultHolder.element.isNotEmpty()) {
            //更新主会话列表未读数
            EventBus.getDefault().post(
                ConversationUpdateEvent(1, countHolder.element))
            //更新消息列表
            EventBus.getDefault().post(MessageListEvent(1, resultHolder.element))
        }
        e.onNext(resultHolder.element)
        e.onComplete()
    }
}
