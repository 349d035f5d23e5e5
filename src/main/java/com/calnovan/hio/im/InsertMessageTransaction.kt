/*
 * Realm transaction that writes an updated message, then pushes the resulting rows both to an
 * RxJava emitter and to EventBus subscribers. Its input comes from the MessageUpdateOnSubscribe
 * that created it, which supplies the message, conversation id, event type and add-friend mode.
 */
package com.calnovan.hio.im

import io.reactivex.ObservableEmitter
import com.fenmelix.sdk.core.bean.messgae.EMMessage
import com.calnovan.hio.data.local.RLMMessageHelper
import com.calnovan.hio.data.msg.LocalMessageBuilder
import com.calnovan.hio.data.msg.model.IMMessage
import com.calnovan.hio.event.MessageListEvent
import io.realm.Realm
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

class InsertMessageTransaction(private val realm: Realm, private val source: MessageUpdateOnSubscribe, private val emitter: ObservableEmitter<List<IMMessage>>) : Realm.Transaction {

    override fun execute(transactionRealm: Realm) {
        // Writes through the realm given to the constructor, not the transactionRealm argument.
        val result = RLMMessageHelper.instance.updateMessage(realm, source.message, source.conversationId)
        emitter.onNext(result)
        EventBus.getDefault().post(MessageListEvent(source.eventType, result, source.conversationId)  )
        // Mode 1 also inserts a local add-friend message
        if (source.addFriendMode == 1) {
            val list1 = ArrayList<EMMessage>()
            // The add-friend message goes to the original message's recipient.
            list1.add(LocalMessageBuilder.createAddFriendMessage(source.message.to))
            val list = RLMMessageHelper.instance.insertMessage(realm, list1, false)
            // Unlike the first post, this event always uses type 1 and carries no conversation id,
            // so mode 1 emits two lists.
            EventBus.getDefault().post(MessageListEvent(1, list))
            emitter.onNext(list)
        }
    }

}
