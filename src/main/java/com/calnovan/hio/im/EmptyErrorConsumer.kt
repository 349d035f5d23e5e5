/*
 * Discards any Throwable passed to it, a no-op RxJava error consumer.
 */
package com.calnovan.hio.im

import io.reactivex.functions.Consumer

object EmptyErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
    }
}
