/*
 * Serves as the emit-once source for ValueTransformer. It calls the owner's callable when
 * subscribed, then emits the value and completes unless already disposed; a null value becomes an
 * error.
 */
package com.calnovan.hio.net.rx

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class ValueSubscriber<T>(private val owner: ValueTransformer<T>) : ObservableOnSubscribe<T> {
    @Throws(Exception::class)
    override fun subscribe(emitter: ObservableEmitter<T>) {
        val data = owner.callable.call()
        if (!emitter.isDisposed) {
            emitter.onNext(data!!)
            emitter.onComplete()
        }
    }
}
