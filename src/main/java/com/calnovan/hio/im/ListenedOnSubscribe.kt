package com.calnovan.hio.im

import io.reactivex.ObservableEmitter as p
import io.reactivex.ObservableOnSubscribe as q
import com.calnovan.hio.data.local.RLMMessageHelper

class ListenedOnSubscribe(private val conversationId: String) : q<Boolean> {

    /**
     * The listened flag is written before true is emitted, so subscribers see it already stored.
     */
    override fun subscribe(emitter: p<Boolean>) {
        RLMMessageHelper.instance.setListened(conversationId, true)
        emitter.onNext(true)
        emitter.onComplete()
    }
}
