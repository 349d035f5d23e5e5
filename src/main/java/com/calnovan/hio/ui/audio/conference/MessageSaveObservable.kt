/*
 * Saves one EMMessage to Realm on subscription: InsertMessagesTransaction fills a local list
 * inside a transaction, use closes the Realm afterwards, and inserted records are posted as
 * MessageListEvent with code 1.
 */
package com.calnovan.hio.ui.audio.conference

import com.fenmelix.sdk.core.bean.messgae.EMMessage
import com.calnovan.hio.data.local.RealmHelper
import com.calnovan.hio.data.msg.model.IMMessage
import com.calnovan.hio.event.MessageListEvent
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import org.greenrobot.eventbus.EventBus

internal class MessageSaveObservable(val message: EMMessage)
    : ObservableOnSubscribe<Boolean> {

    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        val results = ArrayList<IMMessage>()
        RealmHelper.instance.realm.use {
            it.executeTransaction(InsertMessagesTransaction(this, results))
        }
        // An empty result posts no event, yet true is still emitted and the stream completes.
        if (results.isNotEmpty()) {
            EventBus.getDefault().post(MessageListEvent(1, results))
        }
        emitter.onNext(true)
        emitter.onComplete()
    }

}
