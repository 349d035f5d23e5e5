package com.calnovan.hio.im

import com.calnovan.hio.data.local.RLMMessageHelper
import com.calnovan.hio.data.msg.model.IMMessage
import com.calnovan.hio.event.MessageListEvent
import io.realm.Realm
import io.reactivex.ObservableEmitter
import org.greenrobot.eventbus.EventBus

/**
 * Stores a message that is being sent, so it shows in the chat before the server answers.
 */
class MessageQueryTransaction(private val source: MessageQueryOnSubscribe, private val emitter: ObservableEmitter<List<IMMessage>>) :
    Realm.Transaction {

    override fun execute(realm: Realm) {
        val result = RLMMessageHelper.instance.insertMessage(realm, source.message)
        EventBus.getDefault().post(MessageListEvent(1, result))
        emitter.onNext(result)
        emitter.onComplete()
    }
}
