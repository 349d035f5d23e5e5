/*
 * Each subscription runs an InsertMessageTransaction, which reads these fields, in a Realm from
 * RealmHelper that use closes afterward.
 */
package com.calnovan.hio.im

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import com.fenmelix.sdk.core.bean.messgae.EMMessage
import com.calnovan.hio.data.local.RealmHelper
import com.calnovan.hio.data.msg.model.IMMessage

class MessageUpdateOnSubscribe(val message: EMMessage, val conversationId: String?, val eventType: Int, val addFriendMode : Int) :
        ObservableOnSubscribe<List<IMMessage>> {
    override fun subscribe(emitter: ObservableEmitter<List<IMMessage>>) {
        RealmHelper.instance.realm.use { realm ->
            realm.executeTransaction(
                    InsertMessageTransaction(realm, this, emitter))
            // Reached only after executeTransaction returns, so every onNext from the transaction
            // precedes completion.
            emitter.onComplete()
        }

    }
}
