/*
 * Observable source that marks a group's messages as read up to readTimestamp and then reports the
 * total conversation count. It posts the count as ConversationUpdateEvent(1, count), emits it once
 * and completes. use closes the realm even when a step throws. Such an exception leaves subscribe,
 * so the subscriber receives onError and neither the event nor the count is delivered.
 */
package com.calnovan.hio.im

import com.calnovan.hio.data.local.RLMConversationHelper
import com.calnovan.hio.data.local.RLMMessageHelper
import com.calnovan.hio.data.local.RealmHelper
import com.calnovan.hio.event.ConversationUpdateEvent
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import org.greenrobot.eventbus.EventBus

internal class GroupReadSubscriber(
    private val groupId: String,
    private val readTimestamp: Long
) : ObservableOnSubscribe<Int> {

    override fun subscribe(emitter: ObservableEmitter<Int>) {
        // Marks the group's messages as read and counts conversations within one Realm session
        val conversationCountAll = RealmHelper.getInstance().realm!!.use { realm ->
            RLMMessageHelper.getInstance().setGroupMessageRead(realm, groupId, readTimestamp)
            RLMConversationHelper.getInstance().getConversationCountAll(realm)
        }

        EventBus.getDefault().post(ConversationUpdateEvent(1, conversationCountAll))
        emitter.onNext(conversationCountAll)
        emitter.onComplete()
    }
}
