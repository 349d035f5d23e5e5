/*
 * Realm transaction body that inserts the MessageSaveObservable's message and appends the
 * resulting IMMessage records to a list the caller owns and reads afterwards.
 */
package com.calnovan.hio.ui.audio.conference

import com.calnovan.hio.data.local.RLMMessageHelper
import com.calnovan.hio.data.msg.model.IMMessage
import io.realm.Realm

internal class InsertMessagesTransaction(val source: MessageSaveObservable,
                                         val results: ArrayList<IMMessage>) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val list = RLMMessageHelper.instance.insertMessage(realm, source.message)
        results.addAll(list)
    }
}
