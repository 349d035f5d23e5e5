/*
 * RxJava error consumer that discards every Throwable it receives, including null.
 */
package com.calnovan.hio.ui.chat

import io.reactivex.functions.Consumer

internal object NoOpErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
    }
}
