package com.calnovan.hio.im

import com.calnovan.hio.data.local.RLMMessageHelper
import com.calnovan.hio.data.local.RealmHelper
import com.calnovan.hio.data.msg.model.IMMessage
import com.calnovan.hio.event.MessageListEvent
import com.fenmelix.sdk.core.bean.messgae.EMMessage
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import org.greenrobot.eventbus.EventBus

/**
 * Writes a changed or recalled message over its stored copy and tells the message list.
 */
internal class MessageUploadTask(private val message: EMMessage) : ObservableOnSubscribe<List<IMMessage>> {

    override fun subscribe(emitter: ObservableEmitter<List<IMMessage>>) {
        var result: List<IMMessage> = emptyList()
        RealmHelper.instance.getRealm().use { realm ->
            realm.executeTransaction { result = RLMMessageHelper.instance.updateMessage(it, message) }
        }
        EventBus.getDefault().post(MessageListEvent(2, result))
        emitter.onNext(result)
        emitter.onComplete()
    }
}
