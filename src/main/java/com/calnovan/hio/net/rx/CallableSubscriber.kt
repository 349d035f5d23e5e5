/*
 * Uses the same emit-once pattern as CallableSource, but reads the task from the owning
 * CallableTransformer. The transformer's callable therefore runs anew on each subscription, and a
 * null result becomes an error.
 */
package com.calnovan.hio.net.rx

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class CallableSubscriber<T>(private val owner: CallableTransformer<T>) : ObservableOnSubscribe<T> {
    @Throws(Exception::class)
    override fun subscribe(emitter: ObservableEmitter<T>) {
        val data = owner.callable.call()
        if (!emitter.isDisposed) {
            emitter.onNext(data!!)
            emitter.onComplete()
        }
    }
}
