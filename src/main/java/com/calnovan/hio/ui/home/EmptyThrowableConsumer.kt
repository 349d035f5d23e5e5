/*
 * Shared Rx error consumer that drops throwables without logging them.
 */
package com.calnovan.hio.ui.home

import io.reactivex.functions.Consumer

internal object EmptyThrowableConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable?) {
    }
}
