/*
 * Discards every Throwable it gets, giving an Rx subscription an error handler that does nothing.
 */
package com.calnovan.hio.ui.user

internal object IgnoreErrorConsumer : io.reactivex.functions.Consumer<Throwable> {
    override fun accept(t: Throwable) {}
}
