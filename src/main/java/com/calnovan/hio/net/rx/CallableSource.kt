/*
 * Runs a CallableTask when subscribed and emits its single result, then completes; both are
 * skipped if the subscriber has already disposed. An exception from call, or a null result hitting
 * !!, reaches the subscriber as an error.
 */
package com.calnovan.hio.net.rx

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class CallableSource<T>(private val callable: CallableTask<T>) : ObservableOnSubscribe<T> {
    @Throws(Exception::class)
    override fun subscribe(emitter: ObservableEmitter<T>) {
        val result = callable.call()
        if (!emitter.isDisposed) {
            emitter.onNext(result!!)
            emitter.onComplete()
        }
    }
}
