/*
 * Serves as the emit-once source for ResultTransformer. It calls the owner's callable at
 * subscription, then emits the value and completes unless disposed meanwhile; a null value becomes
 * an error through !!.
 */
package com.calnovan.hio.net.rx

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class ResultSubscriber<T>(private val owner: ResultTransformer<T>) : ObservableOnSubscribe<T> {
    @Throws(Exception::class)
    override fun subscribe(emitter: ObservableEmitter<T>) {
        val data = owner.callable.call()
        if (!emitter.isDisposed) {
            emitter.onNext(data!!)
            emitter.onComplete()
        }
    }
}
