/*
 * Marks a conversation as listened in local storage, then emits a single true and completes, so
 * subscribers get exactly one value.
 */
package com.calnovan.hio.im

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import com.calnovan.hio.data.local.RLMMessageHelper

class ListenedOnSubscribe(private val conversationId: String) : ObservableOnSubscribe<Boolean> {

    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        RLMMessageHelper.instance.setListened(conversationId, true)
        emitter.onNext(true)
        emitter.onComplete()
    }
}
