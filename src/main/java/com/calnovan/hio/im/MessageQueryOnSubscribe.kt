/*
 * On subscribe, runs a MessageQueryTransaction on a Realm from RealmHelper, passing this object
 * and the emitter; use closes the Realm afterward, even if it throws.
 */
package com.calnovan.hio.im

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import com.fenmelix.sdk.core.bean.messgae.EMMessage
import com.calnovan.hio.data.local.RealmHelper
import com.calnovan.hio.data.msg.model.IMMessage

class MessageQueryOnSubscribe(val message: EMMessage) : ObservableOnSubscribe<List<IMMessage>> {
    override fun subscribe(emitter: ObservableEmitter<List<IMMessage>>) {
        RealmHelper.instance.realm.use { realm -> realm.executeTransaction(MessageQueryTransaction(this, emitter)) }
    }
}
